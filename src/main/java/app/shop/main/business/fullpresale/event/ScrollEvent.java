package app.shop.main.business.fullpresale.event;

/**
 * Posted by a full pre-sale list tab: whether the page should scroll, and which tab asks.
 */
public class ScrollEvent {
    public int position;
    public boolean scroll;
}
