/*
 * Empty interface that types the cached values in ModelCache and the arguments of ModelListener.
 */
package com.bridania.master.modelcore.cache;

public interface Model2 {

	

	

}
