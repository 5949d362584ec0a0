/*
 * Displays one PDF from the app's assets, named by the "keyName" argument, and its back button
 * returns to the menu that lists that file. The back handler maps the file name to a menu
 * fragment's simple class name, builds that fragment by reflection and swaps it into the shared
 * container.
 */
package com.elnorel.englishconnect2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.github.barteksc.pdfviewer.PDFView;

public class PdfView_Frag extends Fragment {

    View v;

    String ClassName;
    /**
     * File name taken from the arguments; both the display and the back mapping depend on it.
     */
    String PdfName;

    ImageButton bt_back_pdfview;

    /**
     * The menus create this class with new PdfView_Frag() and supply the file name as arguments
     * before showing it.
     */
    public PdfView_Frag() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_pdf_view_, container, false);

        //get KeyName string from MainThem1_Frag/MainThem2_Frag/...
        PdfName = getArguments().getString("keyName");

        //show pdffile
        PDFView pdfView = v.findViewById(R.id.pdfView);

        // The name is resolved inside the app's assets, so it must match an asset file exactly,
        // such as unit4.pdf.
        pdfView.fromAsset(PdfName)
                .spacing(10) // in dp
                .load();

        //btn back
        bt_back_pdfview = v.findViewById(R.id.btn_back_pdfview);
        // Each check is a separate if, but the names are distinct, so at most one matches; any
        // other name leaves the button doing nothing.
        bt_back_pdfview.setOnClickListener(view -> {
            //back to previous fragment
            if("st1.pdf".equals(PdfName)) {
                ClassName = "MainScreen_Frag";
                openFragment();
            }
            if("st2.pdf".equals(PdfName)) {
                ClassName = "MainScreen2_Frag";
                openFragment();
            }
            // unit0.pdf returns to the same menu as units 1 to 3.
            if( ("unit1.pdf".equals(PdfName)) || ("unit2.pdf".equals(PdfName)) ||
                ("unit3.pdf".equals(PdfName)) || ("unit0.pdf".equals(PdfName)) ) {
                ClassName = "MainThem1_Frag";
                openFragment();
            }
            if( ("unit4.pdf".equals(PdfName)) || ("unit5.pdf".equals(PdfName)) ||
                    ("unit6.pdf".equals(PdfName))) {
                ClassName = "MainThem2_Frag";
                openFragment();
            }
            if( ("unit7.pdf".equals(PdfName)) || ("unit8.pdf".equals(PdfName)) ||
                    ("unit9.pdf".equals(PdfName))) {
                ClassName = "MainThem3_Frag";
                openFragment();
            }
            if( ("unit10.pdf".equals(PdfName)) || ("unit11.pdf".equals(PdfName)) ||
                    ("unit12.pdf".equals(PdfName))) {
                ClassName = "MainThem4_Frag";
                openFragment();
            }
        });
        return v;
    }

    //open fragment
    private void openFragment()
    {
        try {
            Fragment fragment;
            // The target must live in the application's package and have a public no-argument
            // constructor.
            Class<?> fragmentClass = Class.forName(requireActivity().getPackageName() + "." + ClassName);
            fragment = (Fragment)  fragmentClass.newInstance();

            requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.ContainerView, fragment).commit();
        } catch (ClassNotFoundException e) {
            // Failures are only printed, and the PDF stays on screen.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
    }
}
