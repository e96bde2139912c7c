// Stand-in for RxUI 2.x (com.vondear.rxui.fragment.FragmentLazy): a support Fragment that builds its view with
// initViews() and calls initData() once per created view, only when the fragment is visible to the user
// (a ViewPager's current page, and not hidden). mContext is the host activity, set before initViews().
package com.vondear.rxui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentLazy extends Fragment {

    public FragmentActivity mContext;
    private boolean viewCreated;
    private boolean dataLoaded;

    protected abstract View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        View view = initViews(inflater, container, savedInstanceState);
        viewCreated = true;
        dataLoaded = false;
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        loadIfVisible();
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        super.onDestroyView();
    }

    private void loadIfVisible() {
        if (viewCreated && !dataLoaded && getUserVisibleHint() && !isHidden()) {
            dataLoaded = true;
            initData();
        }
    }
}
