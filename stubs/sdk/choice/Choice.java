// Stand-in for the album picker library: picks from the gallery.
package choice;

public interface Choice<Multiple, Single> {
    Multiple multipleChoice();
}
