package net.lanrarex.invcraft;

import java.io.Serializable;

/**
 * Persisted inside the list in users.dat.
 */
public class User implements Serializable {

	public String username = "notch";	//user
	public int max = 10;				//set per user max inventories
	public int price = 10;				//set price for extra inv slots
	public int current = 1;				//current inv selected

}
