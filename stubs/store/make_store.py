#!/usr/bin/env python3
"""Writes the made-up catalogue of the local store (stubs/store) that the Firestore, Storage and GIPHY
stand-ins read. Run it from anywhere: python3 stubs/store/make_store.py. Plain placeholder art is
drawn here (PNG and GIF written by hand); the one font is copied from Debian's fonts-dejavu-core."""
import base64, json, os, shutil, struct, zlib

HERE = os.path.dirname(os.path.abspath(__file__))
FS = os.path.join(HERE, "firestore")
FILES = os.path.join(HERE, "files")
PRODUCTS = os.path.join(FILES, "products")
GIPHY = os.path.join(HERE, "giphy")
BUCKET = "gs://local-store/products/"
FONT_SRC = "/usr/share/fonts/truetype/dejavu/DejaVuSansMono-Oblique.ttf"
FONT = "DejaVuSansMono-Oblique.ttf"
TS = 1700000000000


def hexrgb(h):
    h = h.lstrip("#")
    return tuple(int(h[i:i + 2], 16) for i in (0, 2, 4))


def png(path, w, h, c1, c2, shape=None):
    """Vertical gradient c1 -> c2; shape 'circle' or 'square' in white, centred."""
    a, b = hexrgb(c1), hexrgb(c2)
    rows = []
    for y in range(h):
        t = y / max(1, h - 1)
        base = bytes(int(a[i] + (b[i] - a[i]) * t) for i in range(3))
        row = bytearray(b"\x00")
        for x in range(w):
            px = base
            dx, dy = x - w / 2, y - h / 2
            r = min(w, h) / 4
            if shape == "circle" and dx * dx + dy * dy <= r * r:
                px = b"\xff\xff\xff"
            elif shape == "square" and abs(dx) <= r and abs(dy) <= r:
                px = b"\xff\xff\xff"
            row += px
        rows.append(bytes(row))
    raw = zlib.compress(b"".join(rows), 9)

    def chunk(t, d):
        return struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xffffffff)

    data = b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0)) \
        + chunk(b"IDAT", raw) + chunk(b"IEND", b"")
    if path is None:
        # An image URL that Glide loads as it is (the tutorial and what's new load their image strings).
        return "data:image/png;base64," + base64.b64encode(data).decode()
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(data)


def lzw(indices, min_code=2):
    """GIF LZW, resetting the table before it fills."""
    clear, end = 1 << min_code, (1 << min_code) + 1
    out, bits, nbits = bytearray(), 0, 0
    size = min_code + 1

    def emit(code):
        nonlocal bits, nbits
        bits |= code << nbits
        nbits += size
        while nbits >= 8:
            out.append(bits & 0xff)
            bits >>= 8
            nbits -= 8

    table = {(i,): i for i in range(clear)}
    nxt = end + 1
    emit(clear)
    w = ()
    for k in indices:
        wk = w + (k,)
        if wk in table:
            w = wk
            continue
        emit(table[w])
        if nxt < 4095:
            table[wk] = nxt
            nxt += 1
            if nxt > (1 << size) and size < 12:
                size += 1
        else:
            emit(clear)
            table = {(i,): i for i in range(clear)}
            nxt = end + 1
            size = min_code + 1
        w = (k,)
    if w:
        emit(table[w])
    emit(end)
    if nbits:
        out.append(bits & 0xff)
    return bytes(out)


def gif(path, size, colors, frames):
    """Animated GIF; palette of 4 colours, each frame a function (x, y) -> palette index."""
    pal = b"".join(bytes(hexrgb(c)) for c in colors)
    data = bytearray(b"GIF89a" + struct.pack("<HHBBB", size, size, 0xf1, 0, 0) + pal)
    data += b"\x21\xff\x0bNETSCAPE2.0\x03\x01\x00\x00\x00"
    for fn in frames:
        data += b"\x21\xf9\x04\x00" + struct.pack("<H", 40) + b"\x00\x00"
        data += b"\x2c" + struct.pack("<HHHHB", 0, 0, size, size, 0) + b"\x02"
        body = lzw([fn(x, y) for y in range(size) for x in range(size)])
        for i in range(0, len(body), 255):
            part = body[i:i + 255]
            data += bytes([len(part)]) + part
        data += b"\x00"
    data += b"\x3b"
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(bytes(data))


def doc(collection, doc_id, fields):
    d = os.path.join(FS, collection)
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, doc_id + ".json"), "w") as f:
        json.dump(fields, f, indent=2, ensure_ascii=False)
        f.write("\n")


# type -> canvas (1080 wide), preview size
CANVAS = {"story": (1080, 1920, 54, 96), "post": (1080, 1080, 80, 80), "feed": (1080, 1350, 72, 90)}

COLLECTIONS = [
    # id, code_name, type, index, colours, premium, names en/es, tags
    ("story_sunset", "sunset", "story", 0, ("#FF9A5A", "#B24A7A"), False,
     ("Sunset", "Atardecer"), ("Warm evening tones", "Tonos cálidos de tarde"), ["free", "warm"]),
    ("story_minimal", "minimal", "story", 1, ("#F2F2F2", "#BDBDBD"), True,
     ("Minimal", "Minimalista"), ("Clean lines and space", "Líneas limpias y espacio"), ["clean", "light"]),
    ("post_pastel", "pastel", "post", 2, ("#F8C8DC", "#B8E0F6"), False,
     ("Pastel", "Pastel"), ("Soft colour blocks", "Bloques de color suaves"), ["free", "soft"]),
    ("post_bold", "bold", "post", 3, ("#222244", "#E0403A"), True,
     ("Bold", "Audaz"), ("Strong type on dark", "Letras fuertes sobre oscuro"), ["dark", "type"]),
    ("feed_meadow", "meadow", "feed", 4, ("#A8D08D", "#3E7B4F"), False,
     ("Meadow", "Pradera"), ("Greens for a calm grid", "Verdes para una cuadrícula tranquila"), ["free", "nature"]),
    ("feed_mono", "mono", "feed", 5, ("#444444", "#DDDDDD"), True,
     ("Mono", "Mono"), ("Black and white grid", "Cuadrícula en blanco y negro"), ["clean", "dark"]),
]

STICKERS = [
    # id, file, slug, collection_id, tags, colours, shape
    ("sticker_sun", "sun.png", "sun", None, ["sun", "warm"], ("#FFD54F", "#FF8F00"), "circle"),
    ("sticker_box", "box.png", "box", None, ["shape"], ("#90CAF9", "#1E88E5"), "square"),
    ("sticker_leaf", "leaf.png", "leaf", "feed_meadow", ["nature"], ("#81C784", "#2E7D32"), "circle"),
    ("sticker_star", "star.png", "star", "subscription", ["premium"], ("#CE93D8", "#6A1B9A"), "square"),
    ("sticker_dot", "dot.png", "dot", "story_minimal", ["clean"], ("#E0E0E0", "#616161"), "circle"),
]


def item(kind, index, rect, **parts):
    base = {"rect": dict(zip(("x", "y", "width", "height"), rect)), "rotation": 0.0,
            "clip_to_bounds": True, "alpha": 1.0}
    it = {"type": kind, "index": index, "base_data": base}
    it.update(parts)
    return it


def template_items(ctype, code, colours, n):
    w, h, _, _ = CANVAS[ctype]
    items = [item("background", 0, (0, 0, w, h), background={"color": colours[0], "image": None})]
    items.append(item("media", 1, (w * 0.1, h * 0.12, w * 0.8, h * 0.45),
                      media={"media_type": 0, "path": None, "filter_name": None, "sound_on": False,
                             "replay": True}))
    items.append(item("text", 2, (w * 0.1, h * 0.62, w * 0.8, h * 0.1),
                      text={"text": "%s %d" % (code.capitalize(), n), "alignment": 1, "font_name": FONT,
                            "uppercase": n % 2 == 0, "underline": False, "text_style": 0,
                            "text_color": "#FFFFFF" if code in ("bold", "mono", "sunset") else "#222222",
                            "text_background": None, "text_case": 0, "letter_spacing": 0.05,
                            "line_spacing": 1.2}))
    items[-1]["base_data"]["shadow"] = {"x": 0, "y": 2, "color": "#000000", "alpha": 0.3, "blur": 6, "spread": 0}
    sticker = STICKERS[n % 2]
    items.append(item("sticker", 3, (w * 0.7, h * 0.8, w * 0.2, w * 0.2),
                      sticker={"sticker_name": sticker[1], "slug": sticker[2]}))
    items[-1]["base_data"]["rotation"] = 12.0
    items.append(item("overlay", 4, (0, 0, w, h), overlay={"path": "frame.png"}))
    items[-1]["base_data"]["corners"] = {"lt": 24.0, "rt": 24.0, "lb": 24.0, "rb": 24.0}
    items[-1]["base_data"]["border"] = {"width": 4.0, "color": "#FFFFFF"}
    return items


def main():
    for d in (FS, FILES, GIPHY):
        shutil.rmtree(d, ignore_errors=True)

    # collections, translations, previews, templates, overlays, thumbnails, products, features
    for _, code, ctype0, index, colours, premium, names, descs, tags in COLLECTIONS:
        # a premium pack is its code name as a story, a post and a feed collection (its premium screen reads all three)
        for ctype in [ctype0] + ([t for t in CANVAS if t != ctype0] if premium else []):
            cid = "%s_%s" % (ctype, code)
            doc("collections", cid, {"code_name": code, "type": ctype, "thumbnail": code + ".png",
                                     "analytics_id": "collection_" + code, "tags": tags, "index": index})
            for lang, name, desc in (("en", names[0], descs[0]), ("es", names[1], descs[1])):
                doc("translations", "%s_%s" % (cid, lang), {"language": lang, "collection_id": cid, "name": name,
                                                            "description": desc, "extras": None})
            png(os.path.join(PRODUCTS, code, code + ".png"), 64, 64, colours[0], colours[1], "circle")
            png(os.path.join(PRODUCTS, code, "overlays", "frame.png"), 32, 32, "#FFFFFF", colours[1], "square")
            _, _, pw, ph = CANVAS[ctype]
            for n in (1, 2):
                tid = "%s_%02d" % (code, n) if ctype == ctype0 else "%s_%s_%02d" % (code, ctype, n)
                ttags = (["free"] if not premium else []) + [tags[-1], ctype]
                doc("templates_previews", "preview_" + tid, {
                    "template_id": tid, "collection_id": cid, "order_index": n - 1,
                    "preview_image": tid + ".png", "tags": ttags})
                png(os.path.join(PRODUCTS, code, "previews", tid + ".png"), pw, ph, colours[n - 1], colours[2 - n],
                    "circle" if n == 1 else "square")
                doc("templates", tid, {
                    "collection_id": cid, "name": "%s %d" % (names[0], n), "order_index": n - 1,
                    "analytics_id": "template_" + tid, "tags": ttags,
                    "assets": {"fonts": [FONT], "images": ["frame.png"]},
                    "items": template_items(ctype, code, colours, n)})
        if premium:
            # a collection bought once: the app's product type "product"; its sku is the code name (products join
            # collections on it). The subscriptions are the billing service's plans, not store documents.
            doc("products", code, {"product_id": code, "product_type": "product",
                                   "purchase_type": "item"})
        doc("features", "collection_" + code, {
            "state_android": "ENABLED", "code_name": code, "type": "collection", "sdk_ints_android": [],
            "min_version_android": 1, "max_version_android": 10000})

    for name in ("device", "instagram", "snapchat", "facebook", "whatsapp"):
        doc("features", "export_" + name, {
            "state_android": "ENABLED", "code_name": name, "type": "export", "sdk_ints_android": [],
            "min_version_android": 1, "max_version_android": 10000})
    for name in ("templates_tab", "create_collection_tab", "my_profile_tab"):
        doc("features", name, {
            "state_android": "ENABLED", "code_name": name, "type": "tab", "sdk_ints_android": [],
            "min_version_android": 1, "max_version_android": 10000})

    # colours: the document id is the hex value without '#'
    for i, hx in enumerate(("FFFFFF", "222222", "FF6B6B", "FFD93D", "6BCB77", "4D96FF", "B983FF", "F4A261")):
        doc("colors", hx, {"index": i})

    # textures: the document id is the file name under products/textures/
    for i, (name, c1, c2, ptype) in enumerate((("paper.png", "#F5EEDC", "#E4D6B8", ""),
                                               ("sky.png", "#BDE0FE", "#A2D2FF", ""),
                                               ("dusk.png", "#6D597A", "#E56B6F", "subscription"))):
        doc("textures", name, {"index": i, "product_type": ptype})
        png(os.path.join(PRODUCTS, "textures", name), 48, 48, c1, c2)

    for sid, fname, slug, col, stags, colours, shape in STICKERS:
        doc("stickers", sid, {"sticker_name": fname, "slug": slug, "collection_id": col, "tags": stags})
        png(os.path.join(PRODUCTS, "stickers", fname), 48, 48, colours[0], colours[1], shape)

    os.makedirs(os.path.join(PRODUCTS, "fonts"), exist_ok=True)
    shutil.copyfile(FONT_SRC, os.path.join(PRODUCTS, "fonts", FONT))
    shutil.copyfile("/usr/share/doc/fonts-dejavu-core/copyright", os.path.join(PRODUCTS, "fonts", "DejaVu-COPYRIGHT.txt"))

    # configs: content is a string, JSON or HTML, as the code reads it
    stamps = {k: TS for k in ("collections", "colors", "textures", "configs", "features", "products",
                              "stickers", "templates", "translations", "previews")}
    doc("configs", "last_modification_times", {"content": json.dumps(stamps), "type": "json"})
    pages = []
    for i, (title, sub, c) in enumerate((("Pick a template", "Browse collections for stories, posts and feeds", "#FFE8D6"),
                                         ("Make it yours", "Change text, colours, photos and stickers", "#D6F0FF"),
                                         ("Share", "Save to the device or share in one tap", "#E6FFD6"))):
        pages.append({"background_color": c, "image": png(None, 60, 100, c, "#7A7A7A", "circle"), "title": title, "title_icon": None,
                      "subtitle": sub, "index": i})
    doc("configs", "tutorial_v2", {"content": json.dumps({"pages": pages}), "type": "json"})
    wn_pages = []
    for i, (en, es) in enumerate(((("New collections", "Two fresh feed collections"),
                                   ("Nuevas colecciones", "Dos colecciones nuevas para el feed")),
                                  (("Textures", "Paper and sky backgrounds"),
                                   ("Texturas", "Fondos de papel y cielo")))):
        wn_pages.append({"index": i, "image": png(None, 80, 60, "#C9E4DE", "#8AB6D6", "square"), "translations": [
            {"language": "en", "title": en[0], "description": en[1]},
            {"language": "es", "title": es[0], "description": es[1]}]})
    doc("configs", "whats_new_android", {"content": json.dumps({"version": "3.0.1", "pages": wn_pages}), "type": "json"})
    doc("configs", "app_updates", {"content": json.dumps(
        {"android": {"last_urgent_update_v_code": 0, "in_app_updater_enabled": True}}), "type": "json"})
    doc("configs", "terms", {"type": "html", "content":
        "<h1>Terms of use</h1><p>This is a sample text for the local store.</p>"
        "<p>Use the templates for your own designs.</p>"})
    doc("configs", "privacy", {"type": "html", "content":
        "<h1>Privacy</h1><p>This is a sample text for the local store.</p>"
        "<p>Your designs stay on your device.</p>"})

    # GIPHY stand-in: a small local media set
    media = []
    spec = (("gif", "sunny-day", "Sunny day", ["sun", "happy", "summer"], ("#87CEEB", "#FFD54F", "#FFFFFF", "#FF8F00")),
            ("gif", "rain-drops", "Rain drops", ["rain", "weather"], ("#607D8B", "#B3E5FC", "#FFFFFF", "#263238")),
            ("sticker", "heart-pop", "Heart pop", ["heart", "love"], ("#FFFFFF", "#E91E63", "#F8BBD0", "#880E4F")),
            ("sticker", "star-spin", "Star spin", ["star", "sparkle"], ("#FFFFFF", "#FFC107", "#FFF8E1", "#FF6F00")),
            ("text", "hello-text", "Hello", ["hello", "hi"], ("#FFFFFF", "#3F51B5", "#C5CAE9", "#1A237E")),
            ("text", "wow-text", "Wow", ["wow", "amazing"], ("#FFFFFF", "#9C27B0", "#E1BEE7", "#4A148C")),
            ("emoji", "smile-face", "Smile", ["smile", "happy"], ("#FFFFFF", "#FFEB3B", "#FFF9C4", "#5D4037")),
            ("emoji", "thumbs-up", "Thumbs up", ["ok", "yes", "like"], ("#FFFFFF", "#FFB300", "#FFE082", "#6D4C41")))
    for n, (mtype, slug, title, tags, pal) in enumerate(spec):
        size = 32
        frames = []
        for f in range(2):
            r = 8 + 4 * f

            def fn(x, y, r=r):
                dx, dy = x - size / 2, y - size / 2
                return 1 if dx * dx + dy * dy <= r * r else (2 if (x // 4 + y // 4) % 2 else 0)
            frames.append(fn)
        fname = "%s/%s.gif" % (mtype, slug)
        gif(os.path.join(GIPHY, fname), size, pal, frames)
        media.append({"id": "local%02d" % n, "slug": slug, "title": title, "type": mtype, "tags": tags,
                      "file": fname, "width": size, "height": size})
    with open(os.path.join(GIPHY, "media.json"), "w") as f:
        json.dump({"media": media}, f, indent=2)
        f.write("\n")


if __name__ == "__main__":
    main()
