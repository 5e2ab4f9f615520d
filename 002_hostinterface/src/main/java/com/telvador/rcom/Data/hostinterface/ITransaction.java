package com.telvador.rcom.Data.hostinterface;

/**
 * @ {@link ITransaction}: 
 * Interface of the service.
 */
public interface ITransaction {
	
	/**
	 * Calls the web service and processes its response.
	 */
	public void wsdlProcessor();
}
