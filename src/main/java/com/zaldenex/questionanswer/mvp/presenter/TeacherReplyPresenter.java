/*
 * Presenter for the teacher reply screen that only passes its view and model to the base presenter
 * and adds no behaviour of its own.
 */
package com.zaldenex.questionanswer.mvp.presenter;

import com.calsalia.baseproject.base.BasePresenter;
import com.zaldenex.questionanswer.mvp.model.imodel.ITeacherReplyModel;
import com.zaldenex.questionanswer.mvp.view.iview.ITeacherReplyView;

public class TeacherReplyPresenter extends BasePresenter<ITeacherReplyView, ITeacherReplyModel> {

    public TeacherReplyPresenter(ITeacherReplyView view, ITeacherReplyModel model) {
        super(view, model);
    }
}
