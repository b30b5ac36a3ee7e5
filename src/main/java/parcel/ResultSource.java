/*
 * Interface for any object that can supply a Result when asked.
 */
package parcel;

import results.Result;

public interface ResultSource {
    Result getResult();
}
