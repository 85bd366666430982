package jalmebex.nepaliseries.landing;

/**
 * One bottom tab: its id, label and icon (a drawable resource id).
 */
public class BottomTabObject {
    String id;
    String name;
    int image;

    public BottomTabObject(String id, String name, int image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
