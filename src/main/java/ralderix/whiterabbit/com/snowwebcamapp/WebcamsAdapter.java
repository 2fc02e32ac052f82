package ralderix.whiterabbit.com.snowwebcamapp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import ralderix.whiterabbit.com.snowwebcamapp.data.Webcam;

/**
 * Shows a name and a thumbnail for each webcam in the list it was given. The list is kept as
 * passed, so later changes to it appear only after a notify call.
 */
public class WebcamsAdapter
        extends RecyclerView.Adapter<WebcamsAdapter.ListItemViewHolder> {
    private List<Webcam> items;
    private ItemClickListener clickListener;
    private Context context;


    /**
     * A click listener to be superimposed on elements within the list.
     */
    public interface ItemClickListener {
        public void onItemClick(Webcam w);
    }

    /**
     * A view holder instance. The view holder pattern is used here for efficiency so that
     * any given {@link android.view.View} does not need to be looked up more than once.
     */
    public static final class ListItemViewHolder
            extends RecyclerView.ViewHolder {
        View parent;
        TextView webcamName;
        ImageView webcamImage;

        public ListItemViewHolder(View itemView) {
            super(itemView);
            parent = itemView;
            webcamName = (TextView)itemView.findViewById(R.id.webcam_elem_name);
            webcamImage = (ImageView)itemView.findViewById(R.id.webcam_image);
        }

        public void setWebcamName(String name) {
            webcamName.setText(name);
        }

        public void setOnClickListener(View.OnClickListener l) {
            parent.setOnClickListener(l);
        }
    }

    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        //creates the view
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.webcam_list_element, viewGroup, false);
        return new ListItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ListItemViewHolder listItemViewHolder, int i) {
        // Holders are recycled, so the listener is replaced on every bind, and each one captures
        // the model for this position.
        final Webcam model = items.get(i);
        listItemViewHolder.setWebcamName(model.getWebcamName());
        listItemViewHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //on click we are passing the model itself
                //listener takes care of deciding what object should be notified
                clickListener.onItemClick(model);
            }
        });

        // The thumbnail is loaded from the webcam URL at icon_size on both sides. Loading into a
        // recycled ImageView replaces any earlier Picasso request for that view.
        Picasso.with(context)
               .load(model.getWebcamUrl())
               .resizeDimen(R.dimen.icon_size, R.dimen.icon_size)
               .into(listItemViewHolder.webcamImage);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Default constructor.
     * @param webcams webcams that must be shown on the list.
     * @param c {@link android.content.Context} that will be used for loading the image of each element
     * @param listener click listener that will be notified upon webcam click.
     */
    public WebcamsAdapter(List<Webcam> webcams, Context c, ItemClickListener listener) {
        // The list, context and listener are kept as given.
        items = webcams;
        clickListener = listener;
        context = c;
    }
}
