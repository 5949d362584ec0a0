/*
 * Term picker: two buttons store the simple name of MainScreen_Frag or MainScreen2_Frag in
 * ClassName, and openFragment turns that name into an instance by reflection and swaps it into
 * ContainerView.
 */
package com.elnorel.englishconnect2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class MainTerm_Frag extends Fragment {

    View v;
    ImageButton bt_Term1,bt_Term2;
    /**
     * Set by each button just before openFragment reads it; holds the class name without the
     * package.
     */
    String ClassName;

    public MainTerm_Frag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v =inflater.inflate(R.layout.fragment_main_term_, container, false);


        /**************************** Start Bt Term1 *****************************/

        bt_Term1 =v.findViewById(R.id.btn_Term1);
        bt_Term1.setOnClickListener(view -> {

            ClassName = "MainScreen_Frag";
            openFragment();
        });

        /**************************** Start Bt Term2 *****************************/

        bt_Term2 =v.findViewById(R.id.btn_Term2);
        bt_Term2.setOnClickListener(view -> {

            ClassName = "MainScreen2_Frag";
            openFragment();
        });


        return v;
    }


    /*****************  Start methode for open Fragment  ************************/

        private  void openFragment() {

        Fragment fragment = null;
        try {
            // The full name is the app package name, then ".", then ClassName; for the second
            // button that gives com.elnorel.englishconnect2.MainScreen2_Frag when the package
            // names match. newInstance needs a public no-argument constructor.
            fragment = (Fragment) Class.forName( requireActivity().getPackageName()+"."+ClassName).newInstance();

            // Insert the fragment by replacing any existing fragment
            FragmentManager fragmentManager=requireActivity().getSupportFragmentManager();
            fragmentManager.beginTransaction().
                    replace(R.id.ContainerView, fragment)
                    .commit();
        } catch (ClassNotFoundException e) {
            // On any of the three reflection failures the stack trace is printed and nothing is
            // committed, so the tap leaves the screen unchanged.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
    }

}
