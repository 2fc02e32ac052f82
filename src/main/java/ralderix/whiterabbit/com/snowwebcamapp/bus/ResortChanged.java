/*
 * Carries one resort name, set by the constructor and read back through its getter.
 */
package ralderix.whiterabbit.com.snowwebcamapp.bus;

public class ResortChanged  {
	private String resortName;

	public String getResortName() {
		return resortName;
	}
	
	public ResortChanged(String resort) {
		this.resortName = resort;
	}

}
