// Stand-in for Play services' Result.
package results;

public interface Result {
}
