/*
 * Shows the resort names as a list in a drawer and marks the last saved resort as checked. Its
 * dependencies come from the application's object graph in onCreate. The host activity must call
 * setUp once the view exists: selectItem, isDrawerOpen and onOptionsItemSelected all use the
 * drawer and toggle that setUp stores, and before that call they throw NullPointerException.
 */
package ralderix.whiterabbit.com.snowwebcamapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.squareup.otto.Bus;

import java.util.Arrays;

import javax.inject.Inject;

import ralderix.whiterabbit.com.snowwebcamapp.bus.ResortChanged;
import ralderix.whiterabbit.com.snowwebcamapp.resorts.Resorts;

/**
 * The resort drawer. A choice is saved as the current resort and posted on the bus as
 * ResortChanged, where the weather and the webcam list pick it up.
 */
public class NavigationDrawerFragment extends Fragment {

    /**
     * Filled by inject in onCreate, so it stays null until then; onCreateView reads it.
     */
    @Inject
    PrefUtils mPreferences;
    @Inject
    Bus mOtto;

    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private View mFragmentContainerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((WebcamApplication) getActivity().getApplication()).inject(this);
        // Lets onOptionsItemSelected receive the home button, so the toggle can open and close the
        // drawer.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        final String[] names = Resorts.getInstance().getResortNames();
        list.setAdapter(new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_activated_1, names));
        // indexOf gives -1 when the saved name is not in the array, so no listed row matches it.
        list.setItemChecked(Arrays.asList(names).indexOf(mPreferences.getLastResort()), true);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the array directly because the adapter shows that same
                // array in the same order.
                selectItem(names[position]);
            }
        });
        return list;
    }

    /**
     * The preference is written before the event is posted, so a subscriber that reads the current
     * resort during the post already sees the new one. Otto delivers posts synchronously on the
     * posting thread.
     */
    private void selectItem(String resortName) {
        mPreferences.setCurrentResort(resortName);
        mOtto.post(new ResortChanged(resortName));
        mDrawerLayout.closeDrawer(mFragmentContainerView);
    }

    public boolean isDrawerOpen() {
        return mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    /**
     * Wires the drawer of the given fragment container to the action bar's home button.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // Looks the container up in the activity, so the activity's content view must already be
        // set.
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        // Assumes the host is an ActionBarActivity; a null support action bar would throw here.
        ActionBar actionBar = ((ActionBarActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registering the toggle as a listener keeps the indicator in step while the drawer
        // slides.
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // Sets the indicator to match whether the drawer is open right now.
        mDrawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle takes the home button and opens or closes the drawer; every other item falls
        // through to the default handling.
        return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
