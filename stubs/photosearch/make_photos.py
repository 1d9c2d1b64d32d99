#!/usr/bin/env python3
"""Writes the small made-up photo set that the photo-search stand-in (PhotoSearchServer) serves:
<store>/unsplash/photos.json and one placeholder picture per photo (plain gradient and shape, drawn by
make_store.png). Run it from anywhere: python3 stubs/photosearch/make_photos.py."""
import json, os, sys

HERE = os.path.dirname(os.path.abspath(__file__))
STORE = os.path.join(HERE, "..", "store")
sys.path.insert(0, STORE)
from make_store import png  # noqa: E402

OUT = os.path.join(STORE, "unsplash")

# id, description, tags, two colours, shape; names and words invented for this project
PHOTOS = [
    ("mtn-lake-01", "Quiet mountain lake at dawn", ["mountain", "lake", "nature"], "#3A6EA5", "#C4E0F9", "circle"),
    ("mtn-snow-02", "Snowy mountain ridge", ["mountain", "snow", "winter"], "#DDE6F0", "#7C93AD", "square"),
    ("mtn-path-03", "Hiking path through the mountain pass", ["mountain", "hiking", "path"], "#5B7F3A", "#D6E8B4", None),
    ("beach-sun-04", "Beach at sunset", ["beach", "sunset", "sea"], "#F28C38", "#F9E07F", "circle"),
    ("beach-palm-05", "Palm trees on a white beach", ["beach", "palm", "summer"], "#2BB3C0", "#F4F1DE", "square"),
    ("sea-wave-06", "Blue sea wave breaking", ["sea", "wave", "water"], "#1D4E89", "#7FC8F8", None),
    ("city-night-07", "City skyline at night", ["city", "night", "lights"], "#14213D", "#FCA311", "square"),
    ("city-street-08", "Rainy city street", ["city", "street", "rain"], "#495057", "#ADB5BD", None),
    ("city-bridge-09", "Old stone bridge in the city", ["city", "bridge", "architecture"], "#8D6E63", "#D7CCC8", "circle"),
    ("forest-fog-10", "Foggy pine forest", ["forest", "fog", "nature"], "#2D3A3A", "#9DB4AB", None),
    ("forest-sun-11", "Sunlight through forest leaves", ["forest", "sun", "green"], "#386641", "#F2E8CF", "circle"),
    ("flower-red-12", "Red flowers in a field", ["flower", "red", "field"], "#BC4749", "#F2E8CF", "circle"),
    ("flower-pink-13", "Pink blossom branch", ["flower", "pink", "spring"], "#FFAFCC", "#FFE5EC", "square"),
    ("coffee-cup-14", "Coffee cup on a wooden table", ["coffee", "cup", "morning"], "#6F4E37", "#E6CCB2", "circle"),
    ("coffee-beans-15", "Roasted coffee beans", ["coffee", "beans", "food"], "#3E2723", "#A1887F", None),
    ("food-fruit-16", "Bowl of fresh fruit", ["food", "fruit", "healthy"], "#F77F00", "#FCBF49", "circle"),
    ("desert-dune-17", "Sand dunes in the desert", ["desert", "sand", "dune"], "#E9C46A", "#F4A261", None),
    ("sky-stars-18", "Night sky full of stars", ["sky", "stars", "night"], "#03071E", "#370617", "circle"),
    ("sky-cloud-19", "White clouds in a blue sky", ["sky", "cloud", "blue"], "#90E0EF", "#FFFFFF", None),
    ("dog-park-20", "Dog running in the park", ["dog", "park", "animal"], "#6A994E", "#A7C957", "square"),
    ("cat-window-21", "Cat sitting by the window", ["cat", "window", "animal"], "#CDB4DB", "#FFC8DD", "circle"),
    ("autumn-leaf-22", "Autumn leaves on the ground", ["autumn", "leaf", "nature"], "#9C6644", "#DDA15E", None),
    ("winter-cabin-23", "Cabin in the winter woods", ["winter", "cabin", "snow"], "#E0FBFC", "#3D5A80", "square"),
    ("river-rock-24", "River flowing over rocks", ["river", "water", "nature"], "#2A9D8F", "#E9F5DB", None),
    ("sunset-field-25", "Golden field at sunset", ["sunset", "field", "summer"], "#F4A261", "#E76F51", "circle"),
]


def main():
    os.makedirs(os.path.join(OUT, "images"), exist_ok=True)
    photos = []
    for i, (pid, desc, tags, c1, c2, shape) in enumerate(PHOTOS):
        png(os.path.join(OUT, "images", pid + ".png"), 96, 128, c1, c2, shape)
        photos.append({"id": pid, "created_at": "2023-11-%02dT10:00:00Z" % (i + 1), "width": 960, "height": 1280,
                       "color": c1, "likes": 10 * (len(PHOTOS) - i), "description": desc, "tags": tags,
                       "file": "images/" + pid + ".png"})
    with open(os.path.join(OUT, "photos.json"), "w") as f:
        json.dump(photos, f, indent=1)


if __name__ == "__main__":
    main()
