"""Moves the anim resources to type id 1 after aapt has linked them.

The code names its animations as 0x7f01001c..0x7f01001f (type 1) and its theme attributes as
0x7f03xxxx, but aapt (version 1) insists that type 1 is either attr or empty. So public.xml pins
every type, anim at FROM, leaving type 1 empty; this swaps the names of types 1 and FROM in the
package's type string pool, renumbers the anim chunks, and rewrites R.java to match.
Usage: anim_type.py resources.ap_ R.java
"""
import struct, sys, zipfile

FROM, TO = 0x0F, 0x01


def fix_arsc(data):
    data = bytearray(data)
    header_size = struct.unpack_from('<H', data, 2)[0]
    pos = header_size
    while pos < len(data):
        ctype, chead, csize = struct.unpack_from('<HHI', data, pos)
        if ctype == 0x0200:  # package
            type_strings = struct.unpack_from('<I', data, pos + 268)[0]
            pool = pos + type_strings
            offsets = pool + struct.unpack_from('<H', data, pool + 2)[0]
            a, b = offsets + 4 * (TO - 1), offsets + 4 * (FROM - 1)
            data[a:a + 4], data[b:b + 4] = data[b:b + 4], data[a:a + 4]
            child = pos + chead
            while child < pos + csize:
                t, h, s = struct.unpack_from('<HHI', data, child)
                if t in (0x0201, 0x0202) and data[child + 8] == FROM:
                    data[child + 8] = TO
                child += s
        pos += csize
    return bytes(data)


def main(apk, r_java):
    with zipfile.ZipFile(apk) as z:
        entries = [(i, z.read(i.filename)) for i in z.infolist()]
    with zipfile.ZipFile(apk, 'w') as z:
        for info, body in entries:
            if info.filename == 'resources.arsc':
                body = fix_arsc(body)
            z.writestr(info, body)
    text = open(r_java).read().replace('=0x7f%02x' % FROM, '=0x7f%02x' % TO)
    open(r_java, 'w').write(text)


if __name__ == '__main__':
    main(*sys.argv[1:])
