/*
 * Top-level page fragment. It holds a search field that opens the search fragment over the page,
 * places the current-channel and favourites fragments, and passes a chosen colour on to
 * UserPreferences and TwoFragment.
 */
package milera.realtimeyoutube.finalactivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import milera.realtimeyoutube.R;
import milera.realtimeyoutube.Utility.UserPreferences;

public class RootFragment extends Fragment {
    private EditText searchfield;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_root, container, false);
        searchfield = v.findViewById(R.id.searchfield);
        // Any editor action submits, whatever its actionId. The query travels under the key
        // "querry", and the back stack entry lets Back close the results.
        searchfield.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                Bundle bundle = new Bundle();
                bundle.putString("querry", searchfield.getText().toString());
                Serachfrag serachfrag = Serachfrag.newInstance();
                serachfrag.setArguments(bundle);
                getChildFragmentManager().beginTransaction().add(R.id.rootchild, serachfrag)
                        .addToBackStack(null).commit();
                return true;
            }
        });
        // On recreation the child manager restores "one" and "two" itself, so adding them again
        // would duplicate them.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.onecontainer, new OneFragment(), "one")
                    .add(R.id.twocontainer, TwoFragment.newInstance(), "two").commit();
        }
        return v;
    }

    // fragmentMain calls this on a new, unattached RootFragment
    public void setcolor(int color) {
        // Only static calls are used and no views of this instance are touched, which is why this
        // works on an unattached RootFragment.
        UserPreferences.setColor(color);
        TwoFragment.setbackcolor(color);
    }
}
