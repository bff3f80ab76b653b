/*
 * Callbacks that deliver the teacher tags used for filtering, or report failure.
 */
package com.zaldenex.questionanswer.mvp.view.iview;

import com.calsalia.baseproject.base.IBaseView;
import com.zaldenex.baseservicemodel.questionanswer.bean.TeacherTagBean;

import java.util.ArrayList;

public interface IQuestionFilterView extends IBaseView {

    void getTeacherListSuccess(ArrayList<TeacherTagBean> teachers);

    void getTeacherListFail();
}
