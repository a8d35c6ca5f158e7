/*
 * Supplies the fragment's arguments bundle to a lazy navigation-args reader. Nothing is read until
 * invoke runs, and a null bundle throws an IllegalStateException that names the fragment instead
 * of returning null.
 */
package com.vellalix.pruviteveryday.ui.today;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ArgumentsProvider extends Lambda implements Function0
{
    public final Fragment fragment;

    @Override
    public final Object invoke()
    {
        Bundle arguments = this.fragment.getArguments();
        if (arguments == null) {
            throw new IllegalStateException(new StringBuilder("Fragment ").append(this.fragment).append(" has null arguments").toString());
        }
        return arguments;
    }

    public ArgumentsProvider(Fragment fragment)
    {
        super(0);
        this.fragment = fragment;
    }
}
