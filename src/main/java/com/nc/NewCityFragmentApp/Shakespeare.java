/*
 * Holds fixed sample text in two static arrays: property address titles and one dialogue passage.
 */
package com.nc.NewCityFragmentApp;

/**
 * Static sample property titles and dialogue text.
 */
public final class Shakespeare {
	
	/**
	 * Nine sample addresses, one for each list entry.
	 */
	public static final String[] TITLES = new String[] {
	
		"101/ 1 Sample St Northvale",
		"1203 Tower, Northvale" ,
		"3201 Tower, Northvale",
		"E315/1 Hill Rd, Eastbrook",
		"92 Oak Ave, North Westfield",
		"616 Harbour, Baytown",
		"32 Elm St, Northvale",
		"1155 Main Hwy, Greenfield",
		"329/3 Maple St, Southgate"
	};

		
	/**
	 * One element: the lines are joined directly, with no spaces or newlines between them.
	 */
	public static final String DIALOGUE[] = new String[] {
		"So shaken as we are, so wan with care,"
			+ "Find we a time for frighted peace to pant,"
			+ "And breathe short-winded accents of new broils"
			+ "To be commenced in strands afar remote."
			+ "No more the thirsty entrance of this soil"
			+ "Shall daub her lips with her own children's blood;"
			+ "Nor more shall trenching war channel her fields,"
			+ "Nor bruise her flowerets with the armed hoofs"
			+ "Of hostile paces: those opposed eyes,"
	};
}
