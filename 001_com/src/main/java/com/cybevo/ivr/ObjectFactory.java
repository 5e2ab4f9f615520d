package com.cybevo.ivr;

import javax.xml.bind.annotation.XmlRegistry;

 /**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.cybevo.ivr package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.cybevo.ivr
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Offers }
     * 
     */
    public Offers createOffers() {
        // Returns an empty Offers whose offer list stays null until getOffer is first called.
        return new Offers();
    }

	/**
	 * Create an instance of {@link OfferInfo }
	 * 
	 */
	public OfferInfo createOfferInfo() {
		// Returns a bare OfferInfo with every field unset.
		return new OfferInfo();
	}

}
