// Stand-in for the Shanyan carrier one-key login SDK (com.chuanglan.shanyan_sdk, a downloaded AAR
// that no registry serves). This piece is the auth page config: the builder keeps what the app
// sets (bars, logo, number, slogan, login button, agreements, check box, custom views, animations);
// no auth page is ever drawn from it here.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class ShanYanUIConfig {
    public final Builder builder;
    /** The look China Mobile's auth page takes from this config. */
    public final com.cmic.gen.sdk.auth.GenAuthThemeConfig.Builder authThemeConfigBuilder =
            new com.cmic.gen.sdk.auth.GenAuthThemeConfig.Builder();

    public ShanYanUIConfig(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        // navigation bar: hidden, transparent, title, title size, back button drawable and size
        public boolean a;
        public boolean b;
        public String c;
        public int d;
        public Drawable e;
        public int f;
        // logo: top offset, width, height, hidden, drawable
        public int g;
        public int h;
        public int i;
        public boolean j;
        public Drawable k;
        // phone number: size, colour, top offset, ...
        public int l;
        public int m;
        public int n;
        public int o;
        // slogan: top offset, colour, size
        public int p;
        public int q;
        public int r;
        // login button: text size, text, bold, top offset, text colour, background, width, height
        public int s;
        public String t;
        public boolean u;
        public int v;
        public int w;
        public Drawable x;
        public int y;
        public int z;
        // agreement check box and agreement text
        public Drawable A;
        public boolean B;
        public boolean C;
        public boolean D;
        public int E;
        public int F;
        public boolean G;
        public String H;
        public String I;
        public String J;
        public String K;
        public String L;
        public int M;
        public String N;
        public String O;
        public String P;
        public String Q;
        public int R;
        public int S;
        public int T;
        public int U;
        public int V;
        public int W;
        public int X;
        public int Y;
        public boolean Z;
        /** Toast shown when login is tapped before the agreement box is checked. */
        public Toast a0;
        /** Loading overlay. */
        public View b0;
        /** Enter and exit animation names. */
        public String c0;
        public String d0;
        /** Custom views laid over the auth page, in the order added. */
        public final List<View> customViews = new ArrayList<>();

        public Builder a(View view) {
            customViews.add(view);
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
