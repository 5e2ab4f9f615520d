/*
 * A contract whose no-argument wsdlProcessor works only through implementer state.
 */
package com.telvador.rcom.hni.hostinterface;

public interface ITransaction 
{
	public void wsdlProcessor();
}
