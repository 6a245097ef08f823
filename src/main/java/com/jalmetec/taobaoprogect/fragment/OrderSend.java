/*
 * Empty Fragment subclass; with no onCreateView override it supplies no view.
 */
package com.jalmetec.taobaoprogect.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;

@SuppressLint("NewApi")
public class OrderSend extends Fragment {
}
