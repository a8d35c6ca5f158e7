package com.vellalix.pruviteveryday.ui.streaks;

import androidx.fragment.app.Fragment;

import s9.a_2;

import t9.i_2;

/**
 * Supplies the fragment as the view-model store owner. b returns the same instance on every call.
 */
public final class FragmentProvider extends i_2 implements a_2 {
    public final Fragment this_viewModels;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.this_viewModels = fragment;
    }

    @Override
    public final Object b() {
        return this.this_viewModels;
    }
}
