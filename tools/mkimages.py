#!/usr/bin/env python3
"""Writes the placeholder art under src/main/assets/img/<group>/<index>.png with ImageMagick's
convert (Debian imagemagick). Each image, or each cell of a sheet the code clips, is one solid
rectangle; buttons carry a word, number strips their digits; a control's states differ in colour.
Run from the project root: python3 tools/mkimages.py"""
import os
import subprocess

OUT = 'src/main/assets/img'
BG, PANEL, FRAME, LABEL = '#1c2638', '#2f4a6a', '#c89b3c', '#2a8c82'
BTN, BTN_ON, OFF = '#2e6fd1', '#f0a020', '#5a5f6a'
HP, MP, EXP, GOLD = '#d03030', '#3060e0', '#40b040', '#e8c020'
INK = {BTN_ON: 'black', GOLD: 'black'}
STABLE = ['-define', 'png:exclude-chunks=date,time']  # the same files on every run


def image(g, i, w, h, cells, bg='none'):
    """cells: (x, y, w, h, colour, word or None)"""
    cmd = ['convert', '-size', '%dx%d' % (w, h), 'xc:' + bg, '-font', 'DejaVu-Sans-Bold']
    for x, y, cw, ch, colour, word in cells:
        cmd += ['-fill', colour, '-draw', 'rectangle %d,%d %d,%d' % (x, y, x + cw - 1, y + ch - 1)]
        if word:
            pt = max(6, min(ch * 0.55, (cw - 4) / (len(word) * 0.72)))
            tx = x + (cw - len(word) * pt * 0.68) / 2
            cmd += ['-fill', INK.get(colour, 'white'), '-pointsize', '%.1f' % pt,
                    '-draw', "text %d,%d '%s'" % (tx, y + (ch + pt * 0.72) / 2, word)]
    save(cmd, g, i)


def save(cmd, g, i):
    os.makedirs('%s/%d' % (OUT, g), exist_ok=True)
    subprocess.run(cmd + STABLE + ['PNG32:%s/%d/%d.png' % (OUT, g, i)], check=True)


def solid(g, i, w, h, colour, word=None):
    image(g, i, w, h, [(0, 0, w, h, colour, word)])


def states(g, i, cw, ch, words, on_first=False, rows=None):
    """a column per state (normal, pressed; or selected first), a row per control"""
    words = words if isinstance(words, list) else [words]
    cols = [BTN_ON, BTN] if on_first else [BTN, BTN_ON]
    image(g, i, cw * 2, ch * len(words),
          [(c * cw, r * ch, cw, ch, cols[c], wd) for r, wd in enumerate(words) for c in range(2)])


def strip(g, i, cw, ch, words, colours):
    image(g, i, cw * len(words), ch, [(k * cw, 0, cw, ch, colours[k % len(colours)], w) for k, w in enumerate(words)])


def digits(g, i, cw, h, colour='white', extra=()):
    """digits 0-9 in cw-wide cells, then extra glyph cells (x, w, text)"""
    w = cw * 10 + sum(e[1] for e in extra)
    cmd = ['convert', '-size', '%dx%d' % (w, h), 'xc:none', '-font', 'DejaVu-Sans-Bold', '-fill', colour,
           '-pointsize', str(max(5, h * 1.3))]
    for d in range(10):
        cmd += ['-draw', "text %d,%d '%d'" % (d * cw, h, d)]
    for x, ew, t in extra:
        cmd += ['-draw', "text %d,%d '%s'" % (x, h, t)]
    save(cmd, g, i)


def nine(g, i, w, h, edge, colour):
    """a frame edge px wide with a transparent middle"""
    image(g, i, w, h, [(0, 0, w, edge, colour, None), (0, h - edge, w, edge, colour, None),
                       (0, 0, edge, h, colour, None), (w - edge, 0, edge, h, colour, None)])


# 1: battle backgrounds (large displays), 3: effects, 5: talk portraits, 10: sprite sheets
for k, c in enumerate(['#30405a', '#3a5030', '#503a30', '#303a50', '#4a304a']):
    solid(1, k, [190, 178, 160, 160, 156][k], 320, c)
for k in range(56):
    solid(3, k, 24, 24, ['#ffe066', '#66e0ff', '#ff8866', '#b0ff66'][k % 4])
solid(5, 0, 96, 120, '#3b6fb0', 'HERO')
solid(5, 1, 96, 120, '#b04a8a', 'HEROINE')
solid(5, 2, 96, 120, '#3a9a50', 'NPC')
for m, c in ((0, '#4aa0ff'), (1, '#ff70c0'), (5, '#e04040'), (6, '#40c060')):
    solid(10, m, 32, 48, c)

# 9: battle HUD
solid(9, 0, 32, 10, '#505050')
image(9, 1, 226, 56, [(0, 0, 118, 16, '#5a3a1a', None), (0, 16, 75, 16, '#5a3a1a', None),
                      (0, 32, 120, 12, HP, None), (0, 44, 120, 12, '#f08040', None),
                      (120, 0, 7, 40, '#7a5a2a', None), (127, 0, 60, 40, '#6a4a2a', None),
                      (147, 0, 40, 40, '#8a6a3a', None), (186, 0, 40, 40, '#c04040', None)])
solid(9, 2, 40, 40, '#ffffff')
strip(9, 3, 30, 30, [None] * 7, ['#4aa0ff', '#ff70c0', '#888888', '#888888', '#888888', '#e04040', '#40c060'])
digits(9, 4, 10, 14, '#ff5050')
digits(9, 6, 10, 14, 'white')
digits(9, 7, 12, 16, '#ffd040')
solid(9, 9, 48, 16, '#ff9020', 'COMBO')
digits(9, 10, 12, 16, '#ffb040')
solid(9, 11, 240, 160, '#fff0c0')
digits(9, 13, 12, 16, 'white')
strip(9, 15, 16, 16, ['m', 's'], [PANEL])
solid(9, 16, 90, 24, BTN, 'NEXT')
solid(9, 18, 160, 32, LABEL, 'RESULT')
for k, w in enumerate(['TIME', 'KILLS', 'HITS', 'HURT', 'SCORE']):
    solid(9, 19 + k, 70, 18, LABEL, w)
for k in (25, 31):
    strip(9, k, 35, 27, [None, None], ['#ff70c0' if k == 25 else '#4aa0ff', '#ffffff'])
strip(9, 26, 39, 28, [None, None], ['#e0a030', '#ffffff'])
solid(9, 29, 6, 20, '#8090a0')
solid(9, 30, 20, 6, '#8090a0')
strip(9, 32, 30, 30, [None] * 5, ['#506070', '#70a0c0', '#607050', '#90c070', '#c05050'])
solid(9, 34, 24, 24, '#c0a040')
solid(9, 35, 24, 24, '#a040c0')

# 11: common UI
solid(11, 23, 12, 16, EXP)
solid(11, 26, 68, 40, '#304050')
strip(11, 27, 6, 6, [None] * 4, ['#4aa0ff', '#e04040', GOLD, '#c040c0'])
solid(11, 28, 160, 51, '#203050')
solid(11, 29, 110, 26, LABEL)
image(11, 30, 139, 88, [(0, 0, 139, 44, '#803020', 'KILL'), (0, 44, 139, 44, '#a04030', 'KILL')])
solid(11, 33, 12, 6, '#ffff80')
strip(11, 35, 27, 23, [None] * 6, ['#ffe066', '#fff0a0'])
strip(11, 45, 40, 40, ['$', 'BOX'], [GOLD, '#8a5a2a'])
strip(11, 46, 40, 40, ['G%d' % k for k in range(5)], ['#8040c0', '#a060e0'])
strip(11, 47, 40, 40, ['P%d' % k for k in range(10)], ['#c03040'] * 4 + ['#3050c0'] * 4 + ['#8040a0'] * 2)
strip(11, 48, 40, 40, ['E%d' % k for k in range(28)], ['#607080', '#8090a0'])
strip(11, 49, 40, 40, ['M%d' % k for k in range(10)], ['#806040', '#a07850'])
solid(11, 50, 120, 72, '#e8e0c8')
image(11, 64, 104, 16, [(0, 0, 104, 11, '#604020', None), (15, 11, 74, 5, '#ffb040', None)])
digits(11, 69, 7, 7, extra=((69, 4, '/'),))
digits(11, 83, 8, 11)
digits(11, 85, 12, 16, '#80ff80')
image(11, 100, 58, 32, [(0, 0, 58, 16, LABEL, 'MONEY'), (0, 16, 58, 16, LABEL, 'POINTS')])
image(11, 113, 52, 52, [(0, 0, 26, 26, BTN, '<'), (26, 0, 26, 26, BTN, '>'),
                        (0, 26, 26, 26, BTN_ON, '<'), (26, 26, 26, 26, BTN_ON, '>')])

# 13: emotion faces
for k in range(8):
    strip(13, k, 21, 19, ['!?'[k % 2]] * 3, ['#ffffff'])

# 14: in-level HUD
solid(14, 0, 70, 70, '#c0392b', 'ATK')
for k in range(1, 5):
    solid(14, k, 43, 43, ['#2e86c1', '#8e44ad', '#16a085', '#d35400'][k - 1], 'S%d' % k)
solid(14, 5, 69, 69, '#a0a8b0')
solid(14, 6, 140, 140, '#3a4048')
digits(14, 7, 7, 9)
solid(14, 8, 89, 4, EXP)
solid(14, 9, 91, 7, MP)
solid(14, 10, 100, 46, '#2a3a4a')
solid(14, 11, 91, 7, HP)
solid(14, 14, 30, 30, '#303030')
strip(14, 15, 134, 127, ['SHOP', 'SHOP'], [BTN, BTN_ON])
for k in (16, 17):
    solid(14, k, 40, 40, FRAME)
solid(14, 18, 40, 40, FRAME)
solid(14, 19, 16, 16, GOLD, '$')
solid(14, 20, 100, 11, FRAME)
solid(14, 21, 100, 11, FRAME)
solid(14, 22, 9, 59, FRAME)
solid(14, 23, 40, 40, '#4aa0ff')
solid(14, 24, 40, 40, '#ff70c0')
digits(14, 25, 5, 6, extra=((50, 5, '/'),))
digits(14, 26, 5, 6, extra=((50, 5, '/'),))
digits(14, 27, 6, 7, extra=((60, 7, '%'),))
solid(14, 28, 32, 32, HP, 'X')
solid(14, 30, 240, 50, '#000000')
for k in (31, 32, 33):
    solid(14, k, 24, 24, '#e0e0e0')
solid(14, 35, 16, 24, '#ffd040', '!')
for k in range(36, 41):
    solid(14, k, 90, 30, LABEL, 'KEY')

# 15: common UI 2
solid(15, 0, 480, 320, BG)
solid(15, 1, 44, 44, HP, 'BACK')
image(15, 3, 82, 43, [(0, 0, 41, 43, BTN, None), (41, 0, 41, 43, BTN_ON, None)])
solid(15, 4, 13, 13, '#506070')
solid(15, 5, 120, 30, LABEL, 'SYSTEM')
for k, w in enumerate(['VOLUME', 'AUTO HP', 'AUTO MP']):
    solid(15, 6 + k, 80, 22, LABEL, w)
solid(15, 9, 150, 11, GOLD)
strip(15, 11, 13, 14, ['/', '', '', '/', '%'], ['#000000'])
digits(15, 12, 9, 12)
states(15, 13, 97, 52, 'OK')
solid(15, 14, 110, 26, '#4aa0ff', 'HERO')
solid(15, 15, 120, 4, FRAME)
solid(15, 16, 110, 26, '#ff70c0', 'HEROINE')
for k in (17, 18, 19):
    solid(15, k, 4 + k - 17, 4 + k - 17, '#ffa040')
digits(15, 20, 10, 13)
solid(15, 21, 120, 30, '#406080')
solid(15, 22, 100, 24, '#6080a0')
solid(15, 23, 80, 120, '#4aa0ff', 'HERO')
solid(15, 24, 80, 120, '#ff70c0', 'HEROINE')
digits(15, 25, 9, 12, '#ffe080')
solid(15, 26, 215, 64, '#2a6a3a')
solid(15, 27, 215, 64, '#6a2a2a')
solid(15, 28, 60, 20, LABEL, 'RANK')
for k, w in enumerate(['S', 'A', 'B', 'C', 'D']):
    solid(15, 29 + k, 28, 28, GOLD, w)
solid(15, 34, 40, 40, '#ffd700', 'SW')
solid(15, 35, 24, 24, '#ffffff')
strip(15, 36, 104, 105, [None] * 3, ['#ffff00', '#ffcc00', '#ff9900'])

# 16: mid menu
states(16, 0, 46, 47, '+')
states(16, 1, 46, 47, '-')
for k, w in enumerate(['ATK', 'DEF', 'HP', 'MP', 'CRIT', 'LUCK', 'EXP', 'LV', 'PTS']):
    solid(16, 2 + k, 40, 16, LABEL, w)
strip(16, 11, 7, 11, ['', '', ''], [EXP, HP, '#808080'])
solid(16, 12, 90, 20, LABEL, 'ACTIVE')
solid(16, 13, 90, 20, LABEL, 'PASSIVE')
solid(16, 14, 90, 20, LABEL, 'POINTS')
solid(16, 15, 200, 20, LABEL, 'ACHIEVEMENTS')
states(16, 18, 82, 22, 'GIVE UP')
solid(16, 19, 20, 20, GOLD, 'V')
strip(16, 20, 34, 17, ['SWD', 'ELF'], ['#4aa0ff', '#ff70c0'])
strip(16, 21, 23, 23, ['W', 'A', 'B', 'R'], [OFF])
for k, w in ((23, 'MAT'), (24, 'EQUIP'), (25, 'ITEM')):
    states(16, k, 42, 17, w, on_first=True)
states(16, 26, 68, 34, None, on_first=True)
states(16, 27, 82, 56, None, on_first=True)
for k, w in enumerate(['HERO', 'ITEMS', 'SKILL', 'ACHV', 'SYS']):
    states(16, 28 + k, 49, 24, w, on_first=True)
states(16, 33, 19, 54, None)
solid(16, 34, 44, 44, '#4a5a6a')
solid(16, 35, 150, 150, '#20304a')
solid(16, 36, 160, 160, '#2a203a')
states(16, 37, 97, 52, 'SELL', on_first=True)
solid(16, 38, 44, 44, EXP, 'OK')
solid(16, 39, 44, 44, HP, 'NO')
solid(16, 41, 45, 44, '#3a4a5a')
nine(16, 42, 46, 46, 3, BTN_ON)
nine(16, 43, 60, 23, 5, BTN_ON)
for k, c in ((44, HP), (45, MP), (46, EXP)):
    solid(16, k, 144, 11, c)
solid(16, 48, 150, 15, '#202020')
for k in range(8):
    solid(16, 49 + k, 36, 36, '#7a5ab0', 'P%d' % k)
states(16, 57, 97, 52, 'USE', on_first=True)
states(16, 58, 97, 52, 'UPGRADE', on_first=True)

# 17: shop
for k in range(8):
    solid(17, k, 60, 20, GOLD, 'PAY')
    solid(17, 9 + k, 100, 120, ['#8040a0', '#c03040', '#3080c0', '#c0a020'][k % 4], 'CARD%d' % k)
solid(17, 18, 45, 44, '#3a4a5a')
states(17, 19, 19, 54, None)
states(17, 20, 97, 52, 'BUY', on_first=True)
nine(17, 21, 60, 23, 5, BTN_ON)
nine(17, 22, 46, 46, 3, BTN_ON)
solid(17, 23, 44, 44, EXP, 'OK')
solid(17, 24, 44, 44, HP, 'NO')
states(17, 25, 97, 52, 'TRADE', on_first=True)
states(17, 26, 97, 56, 'GIFT', on_first=True)
solid(17, 27, 70, 24, '#604020')
states(17, 28, 82, 56, None, on_first=True)
states(17, 29, 49, 24, 'BUY', on_first=True)
states(17, 30, 49, 24, 'TRADE', on_first=True)
for k, w in ((31, 'ITEM'), (32, 'WEAP'), (33, 'ARMR')):
    states(17, k, 42, 17, w, on_first=True)
states(17, 34, 68, 34, None, on_first=True)
image(17, 35, 196, 112, [(0, 0, 98, 56, BTN, 'SMS'), (98, 0, 98, 56, BTN_ON, 'SMS'),
                         (0, 56, 98, 56, BTN, 'SMS'), (98, 56, 98, 56, BTN_ON, 'SMS')])

# 18: title, main menu, record, chapter and hero select
states(18, 1, 82, 22, 'ENTER')
solid(18, 9, 100, 10, FRAME)
solid(18, 10, 100, 10, FRAME)
solid(18, 11, 160, 30, LABEL, 'RECORDS')
solid(18, 12, 157, 86, PANEL)
solid(18, 13, 120, 140, BTN_ON)
states(18, 14, 36, 36, 'MORE')
solid(18, 17, 60, 50, HP, 'BACK')
states(18, 18, 82, 22, 'CONFIRM')
nine(18, 19, 48, 48, 10, BTN_ON)
for k in range(11):
    solid(18, 20 + k, 100, 120, ['#3a6a9a', '#5a3a9a', '#9a5a3a'][k % 3], 'CH%d' % k)
solid(18, 31, 200, 20, FRAME)
strip(18, 32, 16, 9, [None, None], [OFF, EXP])
solid(18, 33, 24, 17, LABEL, 'LV')
strip(18, 34, 34, 17, ['SWD', 'ELF'], ['#4aa0ff', '#ff70c0'])
solid(18, 35, 200, 40, LABEL, 'START OVER?')
solid(18, 36, 40, 40, '#4aa0ff')
solid(18, 37, 40, 40, '#ff70c0')
solid(18, 38, 480, 320, '#26334d')
states(18, 39, 81, 42, ['SETUP', 'HELP'])
states(18, 40, 186, 32, ['NEW GAME', 'CONTINUE', 'ABOUT', 'EXIT'])

# 26: full game screen, 27: help picture
solid(26, 0, 480, 320, '#3a2a4a')
solid(26, 1, 240, 50, LABEL, 'FULL GAME')
image(26, 2, 179, 360, [(0, 60 * k, 179, 60, [BTN, BTN_ON][k % 2], 'UNLOCK') for k in range(6)])
solid(27, 0, 300, 200, '#405a70', 'HELP')
