package app.shop.main.business.fullpresale.event;

/**
 * Posted by the shown full pre-sale list tab when its load ends; loading tells whether it succeeded.
 */
public class LoadingEvent {
    public boolean loading;
}
