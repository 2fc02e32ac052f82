/*
 * Holds a webcam's resort, display name and image URL, all set only by the constructor and never
 * changed afterwards. The resort is kept as a name string, not as a Resort reference.
 */
package ralderix.whiterabbit.com.snowwebcamapp.data;

public class Webcam {
	private String resort;
	private String webcamName;
	private String webcamUrl;
	
	public String getResort() {
		return resort;
	}
	
	public String getWebcamName() {
		return webcamName;
	}
	
	public String getWebcamUrl() {
		return webcamUrl;
	}
	
	
	public Webcam (String resort, String webcamName, String webcamUrl) {
		this.resort = resort;
		this.webcamName = webcamName;
		this.webcamUrl = webcamUrl;
	}
}
