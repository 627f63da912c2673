/*
 * Supplies a deprecated abstract base for AnalyticsListener whose shown callbacks all have empty
 * bodies and are declared final. No subclass can replace any of these methods, so every event
 * routed to them is accepted and dropped.
 */
package com.google.android.exoplayer2.analytics;

import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaLoadData;

import java.io.IOException;

/**
 * Being abstract, this class needs a concrete subclass before it can be used, yet that subclass
 * cannot change any of the overrides below because each one is final.
 */
@Deprecated
public abstract class DefaultAnalyticsListener implements AnalyticsListener {
    /**
     * Every override from here on follows the same pattern: the arguments are ignored and the
     * method returns at once, so call order and argument values never matter.
     */
    @Override
    public final void A(EventTime eventTime) {
    }

    @Override
    public final void B(EventTime eventTime, int value) {
    }

    @Override
    public final void C(EventTime eventTime) {
    }

    @Override
    public final void D() {
    }

    @Override
    public final void E(EventTime eventTime, int first, int second) {
    }

    @Override
    public final void F(EventTime eventTime, Exception exception) {
    }

    @Override
    public final void G(EventTime eventTime, String text) {
    }

    @Override
    public final void H() {
    }

    @Override
    public final void I(EventTime eventTime, int first, int second) {
    }

    /**
     * Both the flag and the int are discarded and nothing is stored, so repeated calls leave no
     * trace.
     */
    @Override
    public final void J(EventTime eventTime, boolean flag, int value) {
    }

    @Override
    public final void K(EventTime eventTime, int value) {
    }

    @Override
    public final void L(EventTime eventTime) {
    }

    @Override
    public final void M(EventTime eventTime) {
    }

    @Override
    public final void N(EventTime eventTime) {
    }

    @Override
    public final void O(EventTime eventTime) {
    }

    /**
     * The IOException is received but neither rethrown nor logged, so a failure reported through
     * this method is swallowed here.
     */
    @Override
    public final void P(EventTime eventTime, IOException exception) {
    }

    @Override
    public final void Q(EventTime eventTime, int value) {
    }

    @Override
    public final void R(EventTime eventTime, PlaybackParameters playbackParameters) {
    }

    @Override
    public final void S() {
    }

    @Override
    public final void T(EventTime eventTime, int value) {
    }

    @Override
    public final void U(EventTime eventTime, int value) {
    }

    @Override
    public final void V(EventTime eventTime, Format format) {
    }

    @Override
    public final void W(EventTime eventTime) {
    }

    @Override
    public final void X(EventTime eventTime, boolean flag) {
    }

    @Override
    public final void a(EventTime eventTime) {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c(EventTime eventTime) {
    }

    @Override
    public final void d(EventTime eventTime, int value) {
    }

    @Override
    public final void e(EventTime eventTime, Metadata metadata) {
    }

    @Override
    public final void f() {
    }

    @Override
    public final void g(EventTime eventTime, int value) {
    }

    @Override
    public final void h(EventTime eventTime) {
    }

    @Override
    public final void i(EventTime eventTime, String text) {
    }

    @Override
    public final void j(EventTime eventTime, Format format) {
    }

    @Override
    public final void k(EventTime eventTime, boolean flag) {
    }

    @Override
    public final void l(EventTime eventTime, boolean flag) {
    }

    @Override
    public final void m() {
    }

    @Override
    public final void n(EventTime eventTime, int value) {
    }

    @Override
    public final void o(EventTime eventTime) {
    }

    /**
     * Though named unlike its neighbours, this method is just as empty and final, so a subclass
     * cannot hook into it either.
     */
    @Override
    public final void onSeekProcessed() {
    }

    /**
     * The ExoPlaybackException is dropped without being inspected or rethrown.
     */
    @Override
    public final void p(EventTime eventTime, ExoPlaybackException exoPlaybackException) {
    }

    @Override
    public final void q() {
    }

    @Override
    public final void r(EventTime eventTime) {
    }

    /**
     * Takes an int and two longs alongside the EventTime, but none of them is read, so no range or
     * overflow rule applies to them.
     */
    @Override
    public final void s(EventTime eventTime, int value, long first, long second) {
    }

    @Override
    public final void t(EventTime eventTime) {
    }

    @Override
    public final void u() {
    }

    @Override
    public final void v(EventTime eventTime, boolean flag) {
    }

    @Override
    public final void w(EventTime eventTime, MediaLoadData mediaLoadData) {
    }

    @Override
    public final void x(EventTime eventTime, MediaLoadData mediaLoadData) {
    }

    /**
     * The Surface reference is not kept, so this class holds no link to it after returning.
     */
    @Override
    public final void y(EventTime eventTime, Surface surface) {
    }

    @Override
    public final void z() {
    }
}
