package velletor.app;

/**
 * One hotel record of the data file, as Startup reads it: the line it stands on and the
 * country, state and city codes that the searches match.
 */
public
class Hotel {

	private int lineNum;
	private String country;
	private String state;
	private String city;

	public Hotel(int lineNum,String country,String state,String city){
		this.lineNum=lineNum;
		this.country=country;
		this.state=state;
		this.city=city;
	}

	public
	int getLineNum(){
		return lineNum;
	}

	public
	String getCountry(){
		return country;
	}

	public
	String getState(){
		return state;
	}

	public
	String getCity(){
		return city;
	}

}
