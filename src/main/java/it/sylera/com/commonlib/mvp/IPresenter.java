package it.sylera.com.commonlib.mvp;

/**
 * A presenter's life: started when created, destroyed with its screen.
 */
public interface IPresenter {

    void onStart();

    void onDestroy();
}
