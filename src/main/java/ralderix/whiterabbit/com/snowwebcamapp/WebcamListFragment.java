/*
 * Lists the webcams of one resort in a vertical RecyclerView and reports taps over the Otto bus.
 * On view creation it loads the resort whose name was last saved in preferences. While resumed, a
 * ResortChanged event swaps in a new adapter for the named resort. Tapping an item posts the
 * Webcam object itself, which WebcamFragment receives in onWebcamChoosen.
 */
package ralderix.whiterabbit.com.snowwebcamapp;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import ralderix.whiterabbit.com.snowwebcamapp.bus.ResortChanged;
import ralderix.whiterabbit.com.snowwebcamapp.data.Resort;
import ralderix.whiterabbit.com.snowwebcamapp.data.Webcam;
import ralderix.whiterabbit.com.snowwebcamapp.resorts.Resorts;

public class WebcamListFragment extends Fragment {

    @Inject
    Bus mOtto;

    @Inject
    PrefUtils mPreferences;

    RecyclerView list;

    private Resort mResort;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((WebcamApplication)getActivity().getApplication()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no third argument, the layout is attached to container and the returned view is
        // container itself, so findViewById searches the whole container.
        View res = inflater.inflate(R.layout.fragment_webcams, container);
        list = (RecyclerView)res.findViewById(R.id.webcam_list_view);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.scrollToPosition(0);
        list.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes do not alter its own size, which lets it skip
        // some layout passes.
        list.setHasFixedSize(true);

        return res;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView, so list already has its layout manager when setList assigns the
        // adapter.
        mResort = Resorts.getInstance().getResort(mPreferences.getLastResort());
        setList(mResort.getWebcams());
    }

    @Override
    public void onResume() {
        mOtto.register(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        mOtto.unregister(this);
        super.onPause();
    }

    private void setList(List<Webcam> webcams) {
        // A new adapter is built for each list. Its click listener posts the tapped Webcam to the
        // bus, so every registered Webcam subscriber receives it.
        WebcamsAdapter adapter = new WebcamsAdapter(webcams, getActivity().getApplicationContext(),
                new WebcamsAdapter.ItemClickListener(){
            @Override
            public void onItemClick(Webcam w) {
              mOtto.post(w);
            }
        });
        list.setAdapter(adapter);
    }

    @Subscribe
    public void onResortChanged(ResortChanged event) {
        // Handled only while resumed. mResort is not updated here and keeps the resort loaded in
        // onViewCreated.
        setList(Resorts.getInstance().getResort(event.getResortName()).getWebcams());
    }
}
