#!/usr/bin/env python3
"""Writes the game's binary data files under src/main/assets (layouts: big-endian DataInputStream,
the 'A' pack container; script parameters: literal -16384..16383, 0x8000+i = expression exp[i],
strings and arrays by table index). Run from the project root: python3 tools/mkdata.py"""
import os
import struct

OUT = 'src/main/assets'


def s16(*v): return b''.join(struct.pack('>h', x) for x in v)
def i8(*v): return b''.join(struct.pack('>b', x) for x in v)
def u8(v): return struct.pack('>B', v)
def i32(v): return struct.pack('>i', v)
def jstr(t): b = t.encode(); return s16(len(b)) + b
def rows16(rows): return s16(len(rows)) + b''.join(s16(len(r), *r) for r in rows)


def pack(entries):
    head = s16(0x41, len(entries)) + b''.join(u8(len(n.encode())) + n.encode() for n, _ in entries)
    offs, end = b'', 0
    for _, d in entries:
        end += len(d)
        offs += i32(end)
    return head + offs + b''.join(d for _, d in entries)


def table(rows, fmt):
    """rows of values written by fmt letters: s jstr, h short, b byte, i int"""
    out = s16(len(rows))
    for r in rows:
        for f, v in zip(fmt, r):
            out += {'s': jstr, 'h': s16, 'b': i8, 'i': i32}[f](v)
    return out


def write(path, data):
    path = os.path.join(OUT, path)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'wb') as f:
        f.write(data)


# ---------------------------------------------------------------- data/db.pak
fighter = table([(300, 100, 60, 5, 0, 3, 0), (300, 100, 60, 5, 0, 3, 0),   # heroes 0, 1
                 (150, 10, 80, 0, 150, 5, 0),                              # 2 enemy
                 (100, 10, 1, 0, 0, 5, 0)], 'ihhhhbb')                     # 3 NPC
EQUIP_NAMES = ['剑', '甲', '靴', '戒']
equip = table([('%s%d' % (EQUIP_NAMES[k % 4], k), '装备%d' % k, k % 4, 2, 1, 5, 2, 10, 5, 1, 1, 0, 2,
                k % 4, 3, 10, k) for k in range(28)], 'ssbbbhhhhbbbbbbhb')
# 0-3 restore hp, 4-7 mp, 8-9 both (the HUD shows the hp and mp potions as icons 3 and 7)
consumable = table([('药%d' % k, '恢复%d' % k, 0, 0 if 4 <= k < 8 else 50 * (k % 4 + 1),
                     0 if k < 4 else 30 * (k % 4 + 1), 0, 0, 0, 0, 0, 10, k) for k in range(10)], 'ssbhhbbbbbhb')
# gem 4 is the box stone that box upgrades take
gem = table([('宝石%d' % k, '宝石%d' % k, k, 5, 5, 1, 1, 1, 20, k) for k in range(5)], 'ssbbbbbbhb')
# a box item's slot 4 names its loot table: box 0 upgrades to tables 1 and 2
box = table([('宝箱%d' % k, '随机获得物品', k + 1, 2, 0, '%d,%d' % (k, k + 4), '%d,%d' % (k, k + 4), 30, 0)
             for k in range(3)], 'ssbbbsshb')
raw = table([('材料%d' % k, 10, 5, k) for k in range(10)], 'sbbb')
ps = table([('被动%d' % k, k, 1, 1, 5, k) for k in range(8)], 'sbbbbb')
iskills = table([('技能%d' % k, 5, 20, 5, 10, 2, 10, 2, 24, k % 4) for k in range(8)], 'sbhbbbhbhb')
achievement = table([('初战', '第一次战斗', 100, 10, 1, 1, 1, 1)], 'ssihhhhh')
minimap = s16(1) + i8(0) + jstr('起点') + i8(0, 1, 1, 1, 1)
rmm = s16(11)
for k in range(11):
    rows = ['-1,-1,-1,-1,-1'] * 6 if k != 1 else ['0,-1,-1,-1,-1'] + ['-1,-1,-1,-1,-1'] * 5
    rmm += jstr('第%d关：关卡%d' % (k, k)) + b''.join(jstr(r) for r in rows)
    rmm += jstr('关卡%d的说明' % k) + jstr('到达右边') + s16(k) + jstr('0') + jstr('0') + jstr('1,10')
write('data/db.pak', pack([('fighter', fighter), ('equip', equip), ('consumable', consumable),
                           ('gem', gem), ('box', box), ('raw', raw), ('ps', ps),
                           ('initiativeSkills', iskills), ('achievement', achievement),
                           ('miniMap', minimap), ('rankMiniMap', rmm)]))

# ---------------------------------------------------------------- data/ai.dat
# if the hero is in reach attack it, else walk to it
chase = [[255, 3, 0], [164, 5, 15], [254], [162, 5, 20, 0], [253]]
idle = [[160, 10]]
ai = s16(2) + b''.join(s16(0) + rows16(a) for a in (chase, idle))
write('data/ai.dat', ai + s16(0) + s16(0) + rows16([[0]]))

# ---------------------------------------------------------------- data/effect.pak
def motions(*states):
    """states: (state, [frames of 7 bytes])"""
    return u8(len(states)) + b''.join(i8(st, len(fr)) + b''.join(i8(*f) for f in fr) for st, fr in states)


one = [(0, 0, 2, 0, 0, 0, 0)]
effects = []
for k in range(56):
    m = motions((0, one), (1, one)) if k == 28 else motions((0, one))
    effects.append((str(k), i8(1) + s16(ord('m')) + m))
write('data/effect.pak', pack(effects))

# ---------------------------------------------------------------- data/spriteDat.pak
def sprite(w, h):
    clip = i8(0) + s16(1) + bytes([0, 0, w, h])
    frame = i8(1) + i8(5) + i8(0, 0, 0, 0) + bytes([0]) + i8(-w // 2, -h // 2, 0, 0)
    m = motions((0, [(0, 0, 4, 0, 0, 0, 0)]), (1, [(0, 0, 1, 0, 0, 0, 0)]),
                (2, [(0, 0, 3, 0, 0, 0, 0)] * 2))
    s = s16(0x41, 0, 0, 0, 0) + s16(-w // 2, -h, w, h) + s16(0, 0, 0, 200) + s16(0, 0, 120, 60) + s16(0, 0, 0, 0)
    s += i8(1) + i8(2, 2) + s16(1, 6, 2, -80, -60, 160, 120, 0) + s16(0) + s16(0, 0, 0)
    return pack([('0c', clip), ('0f', frame), ('m', m), ('s', s), ('x', i8(0))])


write('data/spriteDat.pak', pack([(str(m), sprite(32, 48)) for m in (0, 1, 5, 6)]))

# ---------------------------------------------------------------- map and decorations
write('data/Def_Obj.dat', i8(0, 7))
write('data/deck.pak', pack([]))
tiles = u8(1) + u8(40) + u8(20) + i8(16, 16) + bytes(800) + s16(1) + i8(0) + s16(-1)
write('data/map.pak', pack([('m0', tiles)]))

# ---------------------------------------------------------------- scenes
# Orders are {command, params...}. Used here: 2 film bars, 59 add to a skill's level, 60 achievement,
# 61 open a chapter card, 78 set a sprite's AI, 81 drop (sprite, type, value), 89 give (type, id,
# count), 96 complete, 97 next map (scene, x, y, dir), 98 talk, 100 set, 102 choose, 106 message,
# 103 game over (the next complete ends the game), 107 save, 109 tutorial, 110 pay point,
# 112 scrolling text, 113 result, 114 leave the chapter, 116 info form, 117 skippable,
# 120 help picture, 255/247/254 if/else/endif.
# Event props: {type (0 init, 1 normal), flag var (-1 none), trigger text, needs the confirm key}.
class Scene:
    """One scene entry: map properties, sprites, events and the exp/int/array tables."""

    def __init__(self):
        self.exp, self.arrays, self.sprites, self.events = [], [], [], []

    def s(self, text):
        if text not in self.exp:
            self.exp.append(text)
        return self.exp.index(text)

    def e(self, expression):
        return -0x8000 + self.s(expression)

    def a(self, values):
        self.arrays.append(values)
        return len(self.arrays) - 1

    def sprite(self, name, model, x, y, ftype, level, camp, ai=0, d=1, visible=1):
        self.sprites.append([self.s(name), visible, ai, 0, 1, self.a([model, x, y, 32, 48, d]), ftype, level, camp])

    def event(self, etype, var, trigger, key, orders):
        self.events.append(([etype, var, self.s(trigger), key], orders))

    def entry(self, mapname, mflevel=0):
        dat1 = [0, self.s('0'), self.s(mapname), self.s('null'), 5, mflevel, self.a([3]), self.s('null')]
        out = s16(len(dat1), *dat1) + rows16(self.sprites) + s16(len(self.events))
        for prop, orders in self.events:
            out += s16(len(prop), *prop) + rows16(orders)
        return out + s16(len(self.exp)) + b''.join(jstr(t) for t in self.exp) + s16(0) + rows16(self.arrays)


def area(x, y, w, h):
    """a trigger box x..x+w, y-h..y (left, bottom, width, height)"""
    return 'x area,%d,%d,%d,%d' % (x + 1, y, w, h)


def talk(sc, icon, side, title, words):
    return [98, icon, side, 0, sc.s(title), sc.s(words)]


def finish_chapter(next_card):
    """pay point for the full game, result screen, open the next card, leave the chapter"""
    return [[110, 0], [113], [61, next_card], [114], [96, 1]]


# trial chapter, first map: opening talk, an NPC with a choice, a sign, a skills tutorial corner,
# one enemy, an achievement, then the second map (scene 116, which loads the help picture)
sc = Scene()
sc.sprite('主角', 0, 64, 200, 0, 1, 2)
sc.sprite('敌人', 5, 400, 200, 2, 1, 3, ai=1, d=3)
sc.sprite('村民', 6, 184, 200, 3, 1, 0, d=3)
sc.event(0, -1, 'null', 0, [[59, k, 1] for k in range(4)] + [[89, 0, 3, 3], [89, 0, 7, 3], [89, 1, 0, 1],
                                                             [89, 3, 0, 2], [89, 3, 4, 1], [89, 4, 0, 1], [89, 2, 0, 10]])
# the skip starts after the film bars are in: an order waiting on drawing can't end while skipping
sc.event(1, 1, 'null', 0, [[2, 1], [117, 1], talk(sc, 1, 1, '主角', '这里就是魔物出没的村子吗？'),
                           talk(sc, 3, 0, '村民', '勇士，请帮帮我们！'), [117, 0], [2, 0], [96, 1]])
sc.event(1, -1, 'x sprite,2', 1, [talk(sc, 3, 0, '村民', '要我帮你吗？'), [102, 0, sc.s('null'), sc.s('是,否')],
                                  [255, sc.e('choice==0')], [100, sc.s('v10'), sc.s('1')], [81, 2, 6, 50],
                                  [106, sc.s('村民给了你一些金币')], [247], [100, sc.s('v10'), sc.s('2')], [254]])
sc.event(1, 2, area(260, 320, 30, 320), 0, [[78, 1, 0], [106, sc.s('前方有魔物/小心！')],
                                             [112, sc.s('很久以前，魔物占据了这片土地，村民们一直在等待勇士的到来。'), 0, 0, -1],
                                             [116, sc.s('移动：左下摇杆/攻击：右下按键/技能：S1至S4')], [96, 1]])
sc.event(1, 3, area(100, 30, 60, 30), 0, [[109, 0], [96, 1]])
sc.event(1, 4, area(470, 320, 30, 320), 0, [[60, 0], [96, 1]])
sc.event(1, 5, area(600, 320, 40, 320), 0, [[97, 116, 80, 144, 1], [96, 1]])
trial = sc.entry('m0')

# trial chapter, second map (scene 116 loads the help pictures): help picture, an upgrade tutorial
# corner, a save point
sc = Scene()
sc.sprite('主角', 0, 64, 200, 0, 1, 2)
sc.event(1, 6, 'null', 0, [[120, 0, 90, 60], [96, 1]])
sc.event(1, 7, area(100, 30, 60, 30), 0, [[109, 1], [96, 1]])
sc.event(1, -1, area(300, 320, 40, 320), 1, [[107]])
sc.event(1, 8, area(600, 320, 40, 320), 0, [[97, 112, 80, 144, 1], [96, 1]])
trial2 = sc.entry('m0')

# trial chapter, last map (scene 112 loads the full-game pay screen): a merchant, the way out
sc = Scene()
sc.sprite('主角', 0, 64, 200, 0, 1, 2)
sc.sprite('商人', 6, 284, 200, 3, 1, 0, d=3)
sc.event(1, -1, 'x sprite,1', 1, [talk(sc, 3, 0, '商人', '要提升等级吗？'), [110, 4]])
sc.event(1, 9, area(600, 320, 40, 320), 0, finish_chapter(1))
trial3 = sc.entry('m0')

# chapter 1, the last the data holds: one enemy and the way out, which shows the result and ends
# the game
sc = Scene()
sc.sprite('主角', 0, 64, 200, 0, 1, 2)
sc.sprite('敌人', 5, 400, 200, 2, 1, 3, d=3)
sc.event(1, 1, area(600, 320, 40, 320), 0, [[113], [103, 1], [96, 1]])
chapter1 = sc.entry('m0', 1)

write('scene/sPackage.dat', pack([('0', i8(0) + trial), ('116', i8(0) + trial2), ('112', i8(0) + trial3), ('1', i8(0) + chapter1)]))
write('scene/global.dat', bytes(9))
