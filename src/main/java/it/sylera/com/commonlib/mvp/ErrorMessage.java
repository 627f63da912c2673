/*
 * Describes an error for IView.showErrorView: a title, hint text, button text and an integer type.
 */
package it.sylera.com.commonlib.mvp;

public class ErrorMessage {
    private String errorTitle;
    private String errorHint;
    private String btnText;
    private int type;


    /**
     * Type codes; an unset type is 0, which matches none of them.
     */
    public final static int TYPE_TIMEOUT                                = 10000;
    public final static int TYPE_LOAD_ERROR                             = 10001;
    public final static int TYPE_NETWORK_UNAVAILABLE                    = 10002;

    public void setErrorTitle(String errorTitle)
    {
        this.errorTitle = errorTitle;
    }

    /**
     * @return the errorTitle
     */
    public String getErrorTitle()
    {
        return errorTitle;
    }

    public void setErrorHint(String errorHint)
    {
        this.errorHint = errorHint;
    }

    /**
     * @return the errorHint
     */
    public String getErrorHint()
    {
        return errorHint;
    }

    public void setBtnText(String btnText)
    {
        this.btnText = btnText;
    }

    /**
     * @return the btnText
     */
    public String getBtnText()
    {
        return btnText;
    }

    public void setType(int type){
        this.type=type;
    }
    
    public int getType(){
        return type;
    }
    
    /**
     * True only for the timeout and load-error types; network-unavailable and unset types give
     * false.
     */
    public boolean needVpn(){
        return type==TYPE_TIMEOUT||type==TYPE_LOAD_ERROR;
    }
}
