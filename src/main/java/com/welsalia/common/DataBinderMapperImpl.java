package com.welsalia.common;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welsalia.camera.R;
import com.welsalia.common.databinding.AhzyDialogResponseExceptionBinding;

/**
 * The common library module's mapper: its one bound layout here, ahzy_dialog_response_exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String TAG = "layout/ahzy_dialog_response_exception_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return layoutId == R.layout.ahzy_dialog_response_exception
        ? new AhzyDialogResponseExceptionBinding(component, view) : null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return TAG.equals(tag) ? R.layout.ahzy_dialog_response_exception : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
