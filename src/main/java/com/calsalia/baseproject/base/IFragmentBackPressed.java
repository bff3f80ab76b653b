package com.calsalia.baseproject.base;

/**
 * Lets a fragment consume back presses before the fragment manager pops its stack.
 */
public interface IFragmentBackPressed {

    /**
     * fragment的backpress
     *
     * @return false则执行fragmentManager的回退 true 表示对返回拦截处理
     */
    boolean onFragmentBackPressed();
}
