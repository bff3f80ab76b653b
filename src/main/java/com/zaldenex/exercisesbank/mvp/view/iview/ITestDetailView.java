/*
 * Callbacks through which a presenter delivers a test's detail or its failure, and comment lists
 * split into the first page, later pages and a failed later load.
 */
package com.zaldenex.exercisesbank.mvp.view.iview;

import com.calsalia.baseproject.base.IBaseView;
import com.zaldenex.baseservicemodel.exercises.bean.ExercisesBean;
import com.zaldenex.baseservicemodel.exercises.bean.TestCommentBean;

import java.util.List;

public interface ITestDetailView extends IBaseView {

    void getTestDetailSuccess(ExercisesBean exercisesBean);

    void getTestDetailFail();

    void questFirstPageComment(List<TestCommentBean> data);

    void questLoadMoreComment(List<TestCommentBean> data);

    void questMoreCommentFail();
}
