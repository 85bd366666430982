/*
 * Declares an empty class with no fields or methods.
 */
package jalmebex.nepaliseries.landing.landingobjects;

public class ContinueObject {

}
