/*
 * Holds a resort's name, latitude, longitude and a growable list of webcams, which addWebcam
 * appends to in call order.
 */
package ralderix.whiterabbit.com.snowwebcamapp.data;

import java.util.ArrayList;
import java.util.List;

public class Resort {
	private String mName;
	private float mLatitude;
	private float mLongitude;
	private ArrayList<Webcam> mWebcams;
	
	public Resort(String name, float latitude, float longitude) {
		mName = name;
		mLatitude = latitude;
		mLongitude = longitude;
		mWebcams = new ArrayList<Webcam>();
	}
	
	public void addWebcam(Webcam w) {
		mWebcams.add(w);
	}
	
	public List<Webcam> getWebcams() {
		// Returns the internal list itself, so adding to or removing from it changes this resort's
		// webcams.
		return mWebcams;
	}
	
	public float getLatitude() {
		return mLatitude;
	}
	
	public float getLongitude() {
		return mLongitude;
	}
	
	public String getName() {
		return mName;
	}
}
