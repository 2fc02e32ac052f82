/*
 * Holds one package-visible int field and declares no methods.
 */
package ralderix.whiterabbit.com.snowwebcamapp.bus;

public class ReloadClicked {

	int value;
	
}
