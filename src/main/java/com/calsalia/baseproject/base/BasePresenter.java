/*
 * Base presenter holding a view and an optional model, with helpers that pass request outcomes to
 * the IBaseView callbacks. Subclasses call handleRequestError or handleRequestFail after a
 * request, and both do nothing once detachView has cleared the view.
 */
package com.calsalia.baseproject.base;

public abstract class BasePresenter<V extends IBaseView, M extends IBaseModel> {

    protected V view;
    protected M model;

    /**
     * 关联业务相关数据层
     *
     * @param view
     * @param model
     */
    public BasePresenter(V view, M model) {
        this.view = view;
        this.model = model;
    }

    /**
     * 关联业务显示相关数据层
     *
     * @param view
     */
    public BasePresenter(V view) {
        this.view = view;
    }

    /**
     * 基类Presenter层
     */
    public BasePresenter() {

    }

    /**
     * 解绑view
     */
    public void detachView() {
        this.view = null;
    }


    protected void handleRequestError(String msg, String requestAction) {
        if (this.view != null) {
            // The arguments are passed in requestError's order, action first and message second.
            this.view.requestError(requestAction, msg);
        }
    }

    /**
     * 请求错误的一些状况处理
     *
     * @param rspCode
     * @param msg
     * @param requestAction
     */
    protected void handleRequestFail(String rspCode, String msg, String requestAction) {
        if (this.view != null) {
            // "L" goes to tokenInvalid, "T" goes to systemTimeError with msg as the server
            // timestamp, and "B" goes to the dialog variant; any other code, null included, goes
            // to requestFail.
            if ("L".equals(rspCode)) {
                this.view.tokenInvalid();
            } else if ("T".equals(rspCode)) {
                this.view.systemTimeError(msg);
            } else if ("B".equals(rspCode)) {
                this.view.requestFailDialogTip(requestAction, rspCode, msg);
            } else {
                this.view.requestFail(requestAction, rspCode, msg);
            }
        }
    }
}
