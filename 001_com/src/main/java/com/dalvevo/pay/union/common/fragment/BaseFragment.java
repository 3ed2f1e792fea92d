/*
 * Base fragment offering hosts an overridable, no-op back-press hook.
 */
package com.dalvevo.pay.union.common.fragment;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    public BaseFragment() {
    }

    public void onBackPressed() {

    }
}
