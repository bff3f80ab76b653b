/*
 * Contract for getting the class-page fragment as a BaseFragment.
 */
package com.calsalia.baseproject.componentservice;

import com.calsalia.baseproject.base.BaseFragment;

public interface MyClassService {
    /**
     * 我的班级
     */
    BaseFragment getMyClassFragment();
}
