package velletor.main;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.Properties;

import velletor.app.Hotel;

/**
 * Loads hotel data file with information needing for display in table in the
 * Search Window
 */
public class Startup 
{
    
    //*************************************************************************
    // INSTANCE VARIABLES
    //*************************************************************************   
    private ArrayList startupData = new ArrayList();
    private String fileName;
    
    //Default Constructor
    public Startup() throws IOException {
            
        LineNumberReader lnr = null;
            
        try
        {
            Properties p = new Properties();
            try(FileInputStream in = new FileInputStream("settings.sur")){p.load(in);}
            
            // The data file is whatever settings.sur names under data_File_Name, so it can differ
            // from the hotels.dat that Main checks for.
            fileName = p.getProperty("data_File_Name");            
           
            lnr = new LineNumberReader(new FileReader(fileName));
            
            String inLine = lnr.readLine();
            
            if(inLine != null)
            {
                // The first line is skipped as a header; a file with no lines leaves the list
                // empty.
                inLine = lnr.readLine();
                
                // grabs the information needed for hotel and creates new hotel
                // which is then added to startupData ArrayList
                while(inLine != null)
                {
                    // The pipe is escaped because split takes a regex; each line needs at least
                    // nine fields for indexes 6 to 8.
                    String [] data = inLine.split("\\|");
                        
                    // After readLine the line number is that of the row just read, so the first
                    // record gets 2.
                    Hotel searchData = new Hotel(lnr.getLineNumber(),data[8].trim(),
                                                 data[7].trim(),data[6].trim());
                    
                    startupData.add(searchData);
                    
                    inLine = lnr.readLine();
                }
            }
            lnr.close();
        }
        catch(IOException ioee)
        {
            // The reader is closed and the error passed on, so Main shows that a file is missing.
            try
            {
                if(lnr != null)
                {
                    lnr.close();
                }
            }
            catch(IOException ioe)
            {
            
            }
            throw ioee;
        }
        finally
        {
            lnr = null;
        }
    }

    /** Returns an ArrayList of information from the hotel data file used to load
     *  load the HotelSearchDialog table
     * 
     * @return An ArrayList containing all the necessary information from the hotel 
     *         data file
     */
    public ArrayList getStartupData() {
        return startupData;
    }
    
    /** Returns a String containing the file name or location of the Hotel Data
     *  file
     * 
     * @return String containing the data file name or location
     */
    public String getFileName() {
        return fileName;
    }
}
