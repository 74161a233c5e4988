/*
 * Static helpers that answer location and hotel queries from two sources: the in-memory list of
 * Hotel records passed to the constructor, and pipe-delimited lines of the data file whose name is
 * also passed there. Country and state names are mapped to codes through the countries.sur,
 * US_States.sur and CA_States.sur property files. Those codes filter the Hotel list down to sorted
 * city names or data-file line numbers. The line numbers then drive getHotelSearchData, getData
 * and showWebPage, which each reread the data file and pick columns out of the matching lines.
 * Both fields are static, so a Utils instance must be constructed before any method that reads
 * them.
 */
package velletor.app;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;

import velletor.utilities.BrowserLauncher;

public
class Utils {

	/**
	 * Hotel records scanned by the city and line-number queries; each element is cast to Hotel.
	 */
	private static ArrayList startupData;
	private static String fileName;
	


	
	/**
	 * Stores both arguments in the static fields, replacing any earlier values for every caller.
	 */
	public Utils(ArrayList startupData,String fileName){
		Utils.startupData=startupData;
		Utils.fileName=fileName;
	}
	
	public static
	Vector getCountries(){

		Vector v = new Vector();

		// The blank first entry comes before the sorted names, so a list built from this vector
		// starts with an empty choice.
		v.add("");

		Properties countries = new Properties();

		// The TreeSet sorts the country names and drops duplicates.
		TreeSet tSet = new TreeSet();

		try(FileInputStream in = new FileInputStream("countries.sur")){countries.load(in);
			Enumeration e = countries.propertyNames();

			while(e.hasMoreElements())
				tSet.add(countries.getProperty(e.nextElement().toString()));

				v.addAll(tSet);
			
			return v;
		}catch(Throwable e){
			// The names are added in one step after loading, so a missing or unreadable file
			// yields only the blank entry.
			return v;
		}
	}

	public static
	ArrayList getCitiesOf(String cName){

		TreeSet tSet = new TreeSet();

		ArrayList list = new ArrayList();

		// A name not found in countries.sur gives the empty code, which then matches only hotels
		// whose country is empty.
		String code = getCountryCode(cName);
		
		Hotel h;

		Iterator i = startupData.iterator();

		while(i.hasNext()){
			h = (Hotel)i.next();
			
			if(h.getCountry().equals(code))
				tSet.add(h.getCity());
		}

		list.addAll(tSet);

		return list;
	}
	
	/**
	 * Reverse lookup that scans countries.sur for the first key whose value equals cName exactly.
	 * If two codes share a name, which one wins depends on the Properties enumeration order.
	 * Returns the empty string when nothing matches or the file cannot be read.
	 */
	public static
	String getCountryCode(String cName){

		Properties p = new Properties();
		
		String code = "";
		
		String key = "";
		String value = "";
		
		try(FileInputStream in = new FileInputStream("countries.sur")){p.load(in);

		Enumeration e = p.keys();
		
		while(e.hasMoreElements()){
			key = e.nextElement().toString();
			value = p.getProperty(key);
			
			if(value.equals(cName)){
				code = key;
				break;
			}
		}
			
		}catch(Throwable e){
			
			return code;
		}
		
		return code;
	}
	
	public static
	ArrayList getStates(String country){

			Properties p = new Properties();

			Properties states = new Properties();

			TreeSet tSet = new TreeSet();

			ArrayList list = new ArrayList();

			try(FileInputStream in = new FileInputStream("settings.sur")){
				p.load(in);

				// settings.sur supplies the display names that select a state file; any other
				// country loads nothing and the result is empty.
				if(country.equals(p.getProperty("Canada_Name")))
					try(FileInputStream ca = new FileInputStream("CA_States.sur")){states.load(ca);}
				else if(country.equals(p.getProperty("US_Name")))
					try(FileInputStream us = new FileInputStream("US_States.sur")){states.load(us);}


				Enumeration e = states.propertyNames();

				while(e.hasMoreElements())
					tSet.add(states.getProperty(e.nextElement().toString()));

			}catch(Throwable e){
				// On failure the states gathered so far are still returned, sorted.
				list.addAll(tSet);
				return list;
			}

			list.addAll(tSet);

			return list;
	}

	public static
	ArrayList getStateCities(String state){

		TreeSet tSet = new TreeSet();

		ArrayList list = new ArrayList();

		// The state name is looked up in the US file first, then in the Canadian one; an unknown
		// name keeps the empty code and matches only hotels with an empty state.
		String code = getStateCode(state,"US_States.sur");


		if(code.equals(""))
			code = getStateCode(state,"CA_States.sur");

		Hotel h;

		Iterator i = startupData.iterator();

		while(i.hasNext()){
			h = (Hotel)i.next();
			
			if(h.getState().equals(code))
				tSet.add(h.getCity());
		}

		list.addAll(tSet);

		return list;
	}
	
	public static 
	String getStateCode(String sName,String fileName){
		Properties p = new Properties();
		
		String code = "";
		
		String key = "";
		String value = "";
		
		try(FileInputStream in = new FileInputStream(fileName)){p.load(in);

		Enumeration e = p.keys();
		
		while(e.hasMoreElements()){
			key = e.nextElement().toString();
			value = p.getProperty(key);
			
			if(value.equals(sName)){
				code = key;
				break;
			}
		}
			
		}catch(Throwable e){
			
			return code;
		}
		
		return code;
	}

	public static
	LinkedList getCountryLineNumbers(String country,String state,String city){

		TreeSet tSet = new TreeSet();

		LinkedList ll = new LinkedList();

		Hotel h;

		Iterator i = startupData.iterator();

		country = getCountryCode(country);
		
		String fName = "";
		
		// Only the codes US and CA have a state file. For other codes fName stays empty, opening
		// it fails and the state code becomes empty, so only hotels with an empty state match.
		if(country.equals("US"))
			fName = "US_States.sur";
		else if(country.equals("CA"))
			fName = "CA_States.sur";
		
		state = getStateCode(state,fName);

		while(i.hasNext()){
			h = (Hotel)i.next();
			
			if(h.getCountry().equals(country) && h.getState().equals(state) 
					                                    && h.getCity().equals(city))
			tSet.add(h.getLineNum());	
		}

		// The TreeSet makes the numbers unique and ascending, the order getHotelSearchData needs
		// to finish in one pass.
		ll.addAll(tSet);

		return ll;
	}

	// Reads the data file once; the line numbers in ll are expected in ascending order.
	public static 
	ArrayList getHotelSearchData(LinkedList ll){
		
			ArrayList list = new ArrayList();
			
			LineNumberReader lnr = null;

			String[] data;

			try{
			String line = "";
			
			// poll removes numbers from the caller's list, so ll is consumed by this call; an
			// empty list ends in the Throwable handler with an empty result.
			Integer i = (Integer)ll.poll();
			
			int n = i.intValue();
			 
	    	lnr = new LineNumberReader(new FileReader(fileName));
			line = lnr.readLine();
			while(line!=null){
			     // After each readLine the reader's count equals the number of the line just read,
			     // starting at 1.
			     if(lnr.getLineNumber()==n){
			     
			    	 String [] lineData = line.split("\\|");
			    	    
					    // Columns 12 and 13 are averaged. Prefixing "0" lets a blank column parse
					    // as 0, while "4.5" becomes "04.5"; 4.5 and 3.0 give 3.75.
					    float f = (Float.parseFloat("0"+lineData[12].trim())+
					    		                  Float.parseFloat("0"+lineData[13].trim()))/2;
					    
					    // Scaling by 100, rounding and dividing keeps two decimals: 3.456 becomes
					    // 346 and then 3.46.
					    int fi = Math.round(f*100);
					    
					    float fav = fi/100f;
                        
					    String ave = (fav==0.0f) ? "N.A" : Float.toString(fav);
					    
					    // A one-decimal string such as "4.0" has '.' second to last and is padded
					    // to "4.00"; the fav check keeps "N.A" untouched.
					    ave = (fav!=0.0f && ave.charAt(ave.length()-2)=='.') ? ave+"0" : ave;					    
	                     
					    // Row layout: line number, columns 1, 3 and 6, the average text, then
					    // column 2.
					    data = new String[]{Integer.toString(lnr.getLineNumber()),
                               lineData[1].trim(),
                               lineData[3].trim(),
                               lineData[6].trim(),ave ,
                               lineData[2].trim()};
	                
	                    
	                    list.add(data);  
	             
	                    // Stops once the last wanted line is handled instead of scanning to the
	                    // end of the file.
	                    if(ll.size()==0)
	                    	break;
	                    
	                    i = (Integer)ll.poll();
				        n = i.intValue();	    
			     }  
			     
		     line = lnr.readLine();		     
			}
			}catch(IOException e){
				 e.printStackTrace();				 
				 			 
			}catch(Throwable t){

				  return list;
			}finally{
				try{lnr.close();}catch(Exception e1){}
			}

			return list;
	}  
	
	// Like getHotelSearchData(LinkedList), keeping only hotels whose name contains the given text.
	public static 
	ArrayList getHotelSearchData(LinkedList ll, String name){
		
			ArrayList list = new ArrayList();
			
			LineNumberReader lnr = null;

			String[] data;

			try{
			String line = "";
			
			int n=0;
			
	    	lnr = new LineNumberReader(new FileReader(fileName));
			line = lnr.readLine();
			// remove marks that the previous target line was reached, so the next number is taken
			// from ll. Unlike poll, remove throws on an empty list, which lands in the Throwable
			// handler and returns the rows found so far.
			boolean remove=true;
			 
			while(line!=null){
			     if(remove==true){
			    	 Integer i = (Integer)ll.remove();
					 n = i.intValue();
					 remove=false; 
			     }
                	  
			     if(lnr.getLineNumber()==n){
			    	 remove=true; 
			    	 String [] lineData = line.split("\\|");
			    	 
			    	 String s = lineData[1].toLowerCase();
			    	    
                        // Case-insensitive substring test on the untrimmed column 1; the line
                        // number is consumed whether or not the name matches.
                        if(s.indexOf(name.toLowerCase())!=-1){
                            
					    float f = (Float.parseFloat("0"+lineData[12].trim())+
					    		                  Float.parseFloat("0"+lineData[13].trim()))/2f;
					    
					    int fi = Math.round(f*100);
					    
					    float fav = fi/100f;
					    String ave = (fav==0.0f) ? "N.A" : Float.toString(fav);
					    
					    ave = (fav!=0.0f && ave.charAt(ave.length()-2)=='.') ? ave+"0" : ave;					    
					    data = new String[]{Integer.toString(lnr.getLineNumber()),
                               lineData[1].trim(),
                               lineData[3].trim(),
                               lineData[6].trim(),ave ,
                               lineData[2].trim()};
	                
	                    
	                    list.add(data);  
                       } 
	                if(ll.size()==0) {
	                    break;
	                }
	                    
			     } 
			     
			line = lnr.readLine();
			}
				}catch(IOException e){
				 e.printStackTrace();
				 try
                                                 {lnr.close();}catch(Exception e1){}		 
			}catch(Throwable t){

				   return list;
			}finally{
				try{lnr.close();}catch(Exception e1){}
			}

			return list;
	}  

	/**
	 * Returns 19 trimmed columns of line lineNum, in the listed order, or null when the line is
	 * absent or anything fails. A matching line with fewer than 73 columns throws on indexing and
	 * also yields null.
	 */
	public static 
	String[] getData(int lineNum){
			
			LineNumberReader lnr = null;

			String[] restData = null;
                        
			try{
			String line = "";
	    	lnr = new LineNumberReader(new FileReader(fileName));
			line = lnr.readLine();
			while(line!=null){
			     if(lnr.getLineNumber()==lineNum){
                                               
			     String [] data = line.split("\\|");
	                
	                restData = new String[]{
		                             data[0].trim(),
                               data[4].trim(),
                               data[5].trim(),
		                       data[7].trim(),
                               data[9].trim(),
                               data[12].trim(),
                               data[13].trim(),
                               data[20].trim(),
		                       data[21].trim(),
		                       data[23].trim(),
		                       data[25].trim(),
		                       data[26].trim(),
		                       data[27].trim(),
		                       data[48].trim(),
		                       data[52].trim(),
		                       data[58].trim(),
		                       data[69].trim(),
		                       data[70].trim(),
		                       data[72].trim()};
                          
	                    break;
	                    
			     }  
			     
		     line = lnr.readLine(); 
			}
			
			
			}catch(Exception e){
				restData = null;
				return restData;
			}catch(Throwable t){
				  restData = null;
				  return restData;
			}finally{
				try{lnr.close();}catch(Exception e1){}
			}

			return restData;
	}
	
	/**
	 * Words of user are split on whitespace, stripped of one trailing period or comma and
	 * lowercased. Each word of data normalized the same way is wrapped in italic and underline
	 * tags when it matches, keeping its own case and punctuation. User "Pool, spa" and data "Has a
	 * pool." give "<html><body> Has a  <i><u>pool.</u></i>", the double space coming from the
	 * leading space of both the separator and the replacement.
	 */
	public static
	String getHTML(String user,String data){

		String html = "";
		
		StringTokenizer st = new StringTokenizer(user);

		ArrayList v = new ArrayList();
		
		String token = "";
		
		while(st.hasMoreTokens()){
			token = st.nextToken();
			if(token.endsWith(".") || token.endsWith(","))
				token = token.substring(0,token.length()-1);
	
				v.add(token.toLowerCase());
		}

		html += "<html><body>";
		
		st = new StringTokenizer(data);

		while(st.hasMoreTokens()){
			
			token = st.nextToken();

			String tempToken = token;
			
			if(tempToken.endsWith(".") || tempToken.endsWith(","))
				tempToken = tempToken.substring(0,tempToken.length()-1);

				tempToken = tempToken.toLowerCase();
			
			if(v.contains(tempToken))
				token = " <i><u>"+token+"</u></i>";
			
				html+=" " +token;
		}
		
		return html;
	}

	/**
	 * Finds line lineNum in the data file, appends its column 0 and ".html" to the fixed base
	 * address and passes the result to BrowserLauncher.openURL. If the line is absent nothing
	 * opens, and any exception is swallowed after closing the reader.
	 */
	public static
	void showWebPage(int lineNum){
			
			LineNumberReader lnr = null;

			String url = "http://www.discount-portal.example/discount/";

			try{
				lnr = new LineNumberReader(new FileReader(fileName));

				String line = lnr.readLine();

				while(line!=null){

					if(lnr.getLineNumber()==lineNum){

						String [] data = line.split("\\|");

						url +=data[0]+".html";

						BrowserLauncher.openURL(url);

						break;
					}
					line = lnr.readLine(); 
				}
				lnr.close();

			}catch(Exception e){
				try{
					lnr.close();
				}catch(Exception ex){}
			}finally{
				lnr = null;
			}
	}

}
