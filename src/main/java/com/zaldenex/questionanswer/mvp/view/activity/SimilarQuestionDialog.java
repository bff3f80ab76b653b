/*
 * Full-screen bottom dialog that lists similar questions with pull-to-refresh and forwards
 * refreshes and row taps to a callback the caller supplies. The dialog never loads data itself. A
 * pull calls refreshData on the callback, and the caller answers by passing results to updateList,
 * which also stops the refresh animation. Load-more is off, so each update replaces the whole
 * list.
 */
package com.zaldenex.questionanswer.mvp.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calsalia.baseproject.view.recyclerview.CommonAdapter;
import com.zaldenex.baseservicemodel.questionanswer.bean.QuestionItemBean;

import java.util.ArrayList;

import com.zaldenex.questionanswer.R;

public class SimilarQuestionDialog extends Dialog implements CommonAdapter.OnItemClickListener, OnRefreshListener {

  /**
   * Implemented by whoever owns the dialog and set through setCallback. Pulls and taps are ignored
   * while no callback is set.
   */
  interface SimilarQuestionDialogCallback {
    void refreshData();

    void onGiveLike(int pos);

    void onItemClick(int pos, QuestionItemBean bean);
  }

  private SmartRefreshLayout refreshLayout;
  private RecyclerView recyclerView;
  private SimilarQuestionAdapter adapter;
  private SimilarQuestionDialogCallback callback;


  public SimilarQuestionDialog(@NonNull Context context) {
    super(context, R.style.BottomAnimaDialogTheme);

    // Views, list and listeners are all set up here, so updateList can be called as soon as the
    // dialog is constructed.
    initView();
  }

  private void initRecycler() {
    if (recyclerView == null) {
      return;
    }

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(linearLayoutManager);

    ArrayList<QuestionItemBean> dataList = new ArrayList<>();
    adapter = new SimilarQuestionAdapter(getContext(), dataList);
    adapter.setOnItemClickListener(this);
    recyclerView.setAdapter(adapter);
  }

  private void initView() {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.popupwin_similar_question, null);
    setContentView(view);

    ImageView closeBtn = view.findViewById(R.id.similar_img_close);
    refreshLayout = view.findViewById(R.id.similar_refresh_layout);
    recyclerView = view.findViewById(R.id.similar_recycler_view);

    initRecycler();

    closeBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });

    refreshLayout.setEnableLoadMore(false);
    refreshLayout.setOnRefreshListener(this);
  }

  public void updateList(ArrayList<QuestionItemBean> list) {
    // The refresh is finished before the empty check, so the spinner stops even when no results
    // come back. A null or empty list keeps the rows already shown.
    refreshLayout.finishRefresh();

    if (list == null || list.isEmpty()) {
      return;
    }

    // The adapter's own list is refilled in place rather than building a new adapter, which keeps
    // its click listener attached.
    adapter.getDataList().clear();
    adapter.getDataList().addAll(list);
    adapter.notifyDataSetChanged();
  }

  public void setCallback(SimilarQuestionDialogCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onItemClickListener(View v, int position) {
    if (callback != null) {
      // The position indexes the adapter's current list, so it matches what updateList last put
      // in.
      QuestionItemBean bean = adapter.getDataList().get(position);
      callback.onItemClick(position, bean);
    }
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // With no callback nothing happens here, and the spinner keeps running because only updateList
    // calls finishRefresh.
    if (callback != null) {
      callback.refreshData();
    }
  }

  @Override
  public void show() {
    super.show();

    // Window attributes are set after super.show on every call, stretching the dialog to fill the
    // screen from the bottom with no decor padding.
    WindowManager.LayoutParams wl = getWindow().getAttributes();
    wl.gravity = Gravity.BOTTOM;
    wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
    wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
    getWindow().getDecorView().setPadding(0, 0, 0, 0);
    getWindow().setAttributes(wl);
  }
}
