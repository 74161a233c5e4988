package velletor.main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import velletor.app.Utils;
import velletor.gui.HotelSearchDialog;
import velletor.gui.MissingFilelDialog;

/**
 * Main entry point to the program that determines whether has proper files
 * and then calls either to open the search window or to show the missing
 * files dialog
 */
public class Main 
{
    public static void main(String[] args) 
    {
         // The search dialog opens only when all five required files are present and the data file
         // loads; otherwise only the missing files dialog is shown.
         if (checkFiles()) 
         {
             // load data from file - UI
             Startup s;
             try
             {
                 s = new Startup();
             }
             catch(IOException e)
             {
                 // the data file named in settings.sur is missing or unreadable
                 MissingFilelDialog mfd = new MissingFilelDialog(null, true);
                 mfd.setVisible(true);
                 return;
             }
             // create Utils class to hold data
             new Utils(s.getStartupData(), s.getFileName());
             // create the search dialog/window
             HotelSearchDialog hsd = new HotelSearchDialog();
             hsd.setVisible(true);
         }
        else 
        {        
            // load error dialog to correct for error before continuing
            MissingFilelDialog mfd = new MissingFilelDialog(null, true);
            mfd.setVisible(true);
        }
         
    }

   /**
    * Checks to make sure all the availablity of all the files needed to 
    * run the program from the override files to hotel data
    * 
    * @return <code>true</code> if files all exist in current working 
    *         directory, <code>false</code> otherwise
    */    
    private static boolean checkFiles()
    {
        boolean filesCheck = false;
        ArrayList al = new ArrayList();

        // Files are looked up in the working directory the program was started from, matched by
        // exact name.
        String currentDir = System.getProperty("user.dir");
        File dir = new File(currentDir);
        String [] files = dir.list();
        
        // Names are copied into a list so each required file can be tested with contains.
        for(int i = 0; i < files.length; i++)
        {
            al.add(files[i]);
        }
        
        // ensures that all the files are available in the working directory
        if(al.contains("CA_States.sur") && al.contains("US_States.sur") &&
           al.contains("settings.sur") && al.contains("hotels.dat") && 
           al.contains("countries.sur"))
        {
            filesCheck = true;
        }
        
        return filesCheck;
    }
    
}
