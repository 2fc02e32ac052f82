/*
 * Builds, on first request, one shared instance holding a fixed set of four resorts, each with its
 * coordinates and webcams, stored in a map keyed by resort name. getInstance creates it on the
 * first call and returns that same object on every later call. getResort looks a resort up by its
 * exact name, while getResortNames returns a separate array of the same four names, so the array
 * and the map keys have to be kept in step by hand.
 */
package ralderix.whiterabbit.com.snowwebcamapp.resorts;

import java.util.HashMap;
import java.util.Map;

import ralderix.whiterabbit.com.snowwebcamapp.data.Resort;
import ralderix.whiterabbit.com.snowwebcamapp.data.Webcam;

public class Resorts {
	
	/**
	 * This array, not the map, fixes the order that getResortNames returns, and each entry must
	 * equal a key put into mResorts or getResort returns null for it.
	 */
	private String resortsName[] = { "Sestriere" , "Sauze dOulx" , "Montgenevre" , "Cesana Claviere" };	
	/* singleton implementation */

	
	private static Resorts mInstance;
	/**
	 * A HashMap has no defined iteration order, so the names array is the only ordered list of
	 * resorts.
	 */
	private Map<String, Resort> mResorts;
	
	/**
	 * Private, so getInstance is the only way to obtain the catalogue, and the constructor runs at
	 * most once per mInstance.
	 */
	private Resorts() {
		mResorts = new HashMap<String, Resort>();

		//Cesana Claviere resort
		Resort Cesana = new Resort("Cesana Claviere", 44.9394f, 6.7516f);
		// Each Webcam repeats its resort's name as a plain string, matching the Resort built just
		// above.
		Cesana.addWebcam(new Webcam("Cesana Claviere", "Fraiteve", "http://www.vialattea.it/Data/vialattea_it/Webcam/fraiteve1.jpg?5993"));
		Cesana.addWebcam(new Webcam("Cesana Claviere", "Ceresole", "http://www.comune.ceresolereale.to.it/webcam-ceresole/camera1.jpg?692"));
		Cesana.addWebcam(new Webcam("Cesana Claviere", "Club Golf", "http://www.golfclubclaviere.it/webcam/webcam.jpg?5160"));
		// The map key is the same string as the Resort's own name, which getResort relies on.
		mResorts.put("Cesana Claviere", Cesana);
				
		//Montgenevre resort
		Resort Montgenevre = new Resort("Montgenevre", 44.933f, 6.717f);
		Montgenevre.addWebcam(new Webcam("Montgenevre", "Centre", "http://www.webcam-hd.com/Images/montgenevre_aigle/zooms/montgenevre_aigle0.jpg?3182"));
		Montgenevre.addWebcam(new Webcam("Montgenevre", "Brousset", "http://www.webcam-hd.com/Images/montgenevreD/zooms/montgenevreD1.jpg?8654"));
		Montgenevre.addWebcam(new Webcam("Montgenevre", "Gondrans", "http://www.webcam-hd.com/Images/montgenevre_aigle/zooms/montgenevre_aigle7.jpg?9456"));
		Montgenevre.addWebcam(new Webcam("Montgenevre", "Front de neige", "http://www.trinum.com/ibox/montgenevre/Images/montgenevre_front-de-neige/montgenevre_front-de-neige7.jpg"));
		Montgenevre.addWebcam(new Webcam("Montgenevre", "Front de neige 2", "http://www.trinum.com/ibox/montgenevre/Images/montgenevre_front-de-neige/montgenevre_front-de-neige4.jpg"));
		Montgenevre.addWebcam(new Webcam("Montgenevre", "Prarial", "http://www.webcam-hd.com/Images/montgenevre_front-de-neige/zooms/montgenevre_front-de-neige1.jpg"));
		mResorts.put("Montgenevre", Montgenevre);
		
		//Sestriere resort
		Resort Sestriere = new Resort("Sestriere", 44.95f, 6.7833f);
		Sestriere.addWebcam(new Webcam("Sestriere", "Colle Bercia", "http://www.vialattea.it/Data/vialattea_it/Webcam/collebercia1.jpg"));
		Sestriere.addWebcam(new Webcam("Sestriere", "Cit Roc", "http://www.vialattea.it/Data/vialattea_it/Webcam/citroc1.jpg?8669"));
		Sestriere.addWebcam(new Webcam("Sestriere", "Trebials Seggiovia", "http://www.vialattea.it/Data/vialattea_it/Webcam/trebialsmonte1.jpg?7856"));
		Sestriere.addWebcam(new Webcam("Sestriere", "Centro Paese", "http://www.meteo-system.com/stazioni/sestriere/sestriere.jpg?9690"));
		Sestriere.addWebcam(new Webcam("Sestriere", "Trebials Partenza", "http://www.vialattea.it/Data/vialattea_it/Webcam/trebialsvalle1.jpg?2230"));
		Sestriere.addWebcam(new Webcam("Sestriere", "Hotel Savoy", "http://www.hotelsavoysestriere.com/camera/savoy.jpg?7795"));
		mResorts.put("Sestriere", Sestriere);
		
		//Sauze dOulx resort
		Resort Sauze = new Resort("Sauze dOulx", 45.0291f, 6.8610f);
		Sauze.addWebcam(new Webcam("Sauze dOulx", "Campetti Sportinia", "http://www.vitton.it/webcam/sportinia.jpg?8819"));
		Sauze.addWebcam(new Webcam("Sauze dOulx", "Vista Oulx", "http://www.oulx.org/webcam/oulx_webcam.jpg?9441"));
		Sauze.addWebcam(new Webcam("Sauze dOulx", "Centro Comune", "http://www.vitton.it/webcam/comune.jpg?4874"));
		Sauze.addWebcam(new Webcam("Sauze dOulx", "Clotes Monte", "http://www.vialattea.it/Data/vialattea_it/Webcam/clotesmonte1.jpg?8122"));
		Sauze.addWebcam(new Webcam("Sauze dOulx", "Lago Nero", "http://www.vialattea.it/Data/vialattea_it/Webcam/colo1.jpg"));
		mResorts.put("Sauze dOulx", Sauze);				
	}
	
	/**
	 * The check and the creation use no locking; the first call builds all four resorts, and later
	 * calls reuse that object.
	 */
	public static Resorts getInstance() {
		Resorts ret;
		
		if (mInstance != null)
			ret = mInstance;
		else {
			mInstance = new Resorts();
			ret = mInstance;
		}
		
		return ret;
	}
	
	public Resort getResort(String name) {
		// Needs the exact key: "Sauze dOulx" finds a resort, while "Sauze d'Oulx" returns null.
		return mResorts.get(name);
	}
	
	public String[] getResortNames() {
		// Returns the internal array itself, so writing into it changes what later callers see.
		return resortsName;
	}
}
