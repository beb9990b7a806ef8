package com.hcd.zwwj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.hcd.zwwj.R;

/** View binding of res/layout/alert_fragment.xml, as the build's view binding would write it. */
public final class AlertFragmentBinding {
    private final LinearLayout rootView;
    public final Button agreeBtn;
    public final Button privacyBtn;
    public final Button refuseBtn;
    public final Button useBtn;

    private AlertFragmentBinding(LinearLayout rootView, Button agreeBtn, Button privacyBtn,
            Button refuseBtn, Button useBtn) {
        this.rootView = rootView;
        this.agreeBtn = agreeBtn;
        this.privacyBtn = privacyBtn;
        this.refuseBtn = refuseBtn;
        this.useBtn = useBtn;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static AlertFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.alert_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AlertFragmentBinding bind(View rootView) {
        return new AlertFragmentBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.agreeBtn), rootView.findViewById(R.id.privacyBtn),
                rootView.findViewById(R.id.refuseBtn), rootView.findViewById(R.id.useBtn));
    }
}
