// Stands in for the icecream framework.
package com.icecream.io;

public class MutiPart {
}
