/*
 * Fragment that shows a fixed policy page in a WebView with JavaScript turned on, plus a back
 * button that launches MainScreen as a new activity.
 */
package com.elnorel.englishconnect2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

public class MainPp_Frag extends Fragment {

    WebView webView;
    String  selurl = "https://privacy.example/policy";
    ImageButton bt_back_pp;
    String ClassName;
View v;

    public MainPp_Frag() {
        // Required empty public constructor
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        v = inflater.inflate(R.layout.fragment_main_pp_, container, false);

        webView = v.findViewById(R.id.WebViewPp);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(selurl);

        bt_back_pp =v.findViewById(R.id.btn_Back_Pp);
        // ClassName must be the fully qualified name of an activity; if the lookup fails,
        // openActivity catches ClassNotFoundException and the tap does nothing.
        bt_back_pp.setOnClickListener(v -> {

            ClassName = "com.elnorel.englishconnect2.MainScreen";
            openActivity();
        });



        return v;
    }


    private  void openActivity(){

        Class c;
        try {
            c = Class.forName(ClassName);

            // Uses the host activity as the context for the explicit intent built from the
            // looked-up class.
            startActivity(new Intent(getActivity(),c));


        } catch (ClassNotFoundException e) {
            // not found
        }


    }



}
