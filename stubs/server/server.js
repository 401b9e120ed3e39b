// Stand-in for the app's sync server (the real one can't be had): socket.io 2.x, which speaks the
// protocol of the app's socket.io-client-java 1.0, plus POST /upload and GET /uploads/<name> over
// plain http on 127.0.0.1. Written from the client's calls.
// Seed data (news, status figures, market lists, credit balances) comes from data.json; the state
// lives in memory, or in the file named by STATE_FILE when set. Start: node server.js [port].
'use strict';
const http = require('http');
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');
const Busboy = require('busboy');

const PORT = Number(process.argv[2] || process.env.PORT || 3000);
const HOST = '127.0.0.1';
const PACKAGE = 'com.garranex.ini';
const ISSUER = 'sign-in-stand-in'; // the "iss" of the sign-in stand-in's ID tokens
const ORDER = ['ProductList', 'Category', 'Product', 'Invitation'];
const REQUIRED = { ProductList: ['name'], Category: ['name'], Product: ['name', 'list', 'category'] };
const UPLOADS = path.join(__dirname, 'uploads');
const data = JSON.parse(fs.readFileSync(path.join(__dirname, 'data.json'), 'utf8'));
const STATE_FILE = process.env.STATE_FILE && path.resolve(__dirname, process.env.STATE_FILE);

// users: email -> {tokens, name, imageUrl, balance, premium}; stores: email -> uid -> entry
// {type, data, date, src, deleted}; shares: list uid -> email -> CONNECTED | NOT_CONNECTED;
// invitations: uid -> {uid, list, from, to}; devices: instance uid -> email.
let db = { users: {}, stores: {}, shares: {}, invitations: {}, devices: {}, devicePremium: {}, last: '' };
if (STATE_FILE && fs.existsSync(STATE_FILE)) db = JSON.parse(fs.readFileSync(STATE_FILE, 'utf8'));
const persist = () => STATE_FILE && fs.writeFileSync(STATE_FILE, JSON.stringify(db));

// Sortable, strictly increasing ISO dates: the client keeps the greatest as its sync cursor.
function stamp() {
  let d = new Date().toISOString();
  if (d <= db.last) d = new Date(Date.parse(db.last) + 1).toISOString();
  return (db.last = d);
}
const lower = (s) => (typeof s === 'string' ? s.trim().toLowerCase() : '');
const clone = (o) => JSON.parse(JSON.stringify(o));
const account = (email) => db.users[email] || (db.users[email] =
  { tokens: [], balance: ((data.accounts || {})[email] || {}).balance || 0 });
const storeOf = (email) => db.stores[email] || (db.stores[email] = {});
const live = (email, uid) => { const e = storeOf(email)[uid]; return e && !e.deleted ? e : null; };
const toChange = (e) => e.deleted ? { action: 'delete', type: e.type, delta: { uid: e.data.uid } }
  : { action: 'update', type: e.type, delta: e.data };

// The e-mail an ID token of the sign-in stand-in vouches for: an unsigned JWT whose base64url
// payload holds {"iss": "sign-in-stand-in", "email": ...}.
function idTokenEmail(token) {
  try {
    const payload = JSON.parse(Buffer.from(String(token).split('.')[1], 'base64url').toString('utf8'));
    return payload.iss === ISSUER ? lower(payload.email) : '';
  } catch (e) { return ''; }
}

// Members of a shared list, other than `me`, who take part in it; none unless `me` does.
function coMembers(list, me) {
  const share = db.shares[list];
  if (!share || share[me] !== 'CONNECTED') return [];
  return Object.keys(share).filter((e) => e !== me && share[e] === 'CONNECTED');
}
const partners = (me) => [...new Set(Object.keys(db.shares).flatMap((l) => coMembers(l, me)))];

// Every write goes through put(); publish() pushes what was written to the owners' sockets.
let touched = {};
function put(email, uid, entry) {
  storeOf(email)[uid] = entry;
  (touched[email] || (touched[email] = new Set())).add(uid);
}
const tomb = (email, type, uid, date, src) => put(email, uid, { type, data: { uid }, date, src, deleted: true });
// Writes a shared entity into another member's store: a patch over its copy, or the full state.
function copy(email, type, uid, full, patch, date) {
  const e = live(email, uid);
  put(email, uid, { type, data: e ? Object.assign(e.data, clone(patch)) : clone(full), date, src: null });
}
function sockets(email) {
  return Object.values(io.sockets.connected).filter((s) => s.user === email && s.synced);
}
function publish(date, except) {
  for (const [email, uids] of Object.entries(touched)) {
    const store = storeOf(email);
    const changes = [...uids].map((uid) => toChange(store[uid]));
    for (const s of sockets(email)) if (s !== except) s.emit('update', { date, changes });
  }
  touched = {};
  persist();
}

// Shares the list of an accepted invitation with its invitee: the list, its products and their
// categories are copied into the invitee's store, and the list counts as shared for everyone.
function accept(inv, me, date) {
  const share = db.shares[inv.list];
  if (!share || share[me] === 'CONNECTED') return;
  const owner = [inv.from, ...Object.keys(share)].find((e) => share[e] === 'CONNECTED' && live(e, inv.list));
  if (!owner) return;
  share[me] = 'CONNECTED';
  const from = storeOf(owner);
  copy(me, 'ProductList', inv.list, from[inv.list].data, from[inv.list].data, date);
  for (const e of Object.values(from)) {
    if (e.deleted || e.type !== 'Product' || e.data.list !== inv.list) continue;
    const cat = live(owner, e.data.category);
    if (cat && !live(me, e.data.category)) copy(me, 'Category', e.data.category, cat.data, {}, date);
    copy(me, 'Product', e.data.uid, e.data, e.data, date);
  }
  for (const email of Object.keys(share)) {
    const l = share[email] === 'CONNECTED' && live(email, inv.list);
    if (l) put(email, inv.list, Object.assign(l, { data: Object.assign(l.data, { isShared: true }), date, src: null }));
  }
}

// Applies one change of user `me` (device `dev`) and hands it on to the members who share it.
function apply(me, dev, c, since, date, leaving, rejected) {
  const store = storeOf(me), uid = c.delta.uid, type = c.type, old = live(me, uid);
  if (c.action === 'delete') {
    if (!old) return;
    tomb(me, type, uid, date, dev);
    if (type === 'ProductList' && db.shares[uid]) { // a member who deletes a shared list leaves it
      const share = db.shares[uid];
      delete share[me];
      if (!Object.values(share).includes('CONNECTED')) delete db.shares[uid];
    } else if (type === 'Product' && !leaving.has(old.data.list)) {
      for (const m of coMembers(old.data.list, me)) if (live(m, uid)) tomb(m, type, uid, date, null);
    } else if (type === 'Category') {
      for (const m of partners(me)) {
        const used = Object.values(storeOf(m)).some((e) => !e.deleted && e.data.category === uid);
        if (live(m, uid) && !used) tomb(m, type, uid, date, null);
      }
    }
    return;
  }
  const delta = clone(c.delta);
  // The device has seen the stored entity unless someone else wrote it after its cursor.
  const src = old && old.src !== dev && old.date > since ? null : dev;
  if (type === 'Invitation') {
    if (typeof delta.from === 'string') delta.from = { email: delta.from };
    const inv = db.invitations[uid];
    if (!old && !(delta.from && delta.listName)) return; // nothing to keep of it
    put(me, uid, { type, data: Object.assign(old ? old.data : {}, delta), date, src });
    if (inv && inv.to === me && delta.state === 'ACCEPTED') accept(inv, me, date);
    if (inv && inv.to === me && /^(DECLINED|BLAMED)$/.test(delta.state) && db.shares[inv.list]
      && db.shares[inv.list][me] === 'NOT_CONNECTED') delete db.shares[inv.list][me];
    return;
  }
  if (!old && REQUIRED[type].some((k) => delta[k] == null)) {
    // A patch of an entity the server doesn't hold: the client answers updateFailed by re-sending
    // full states. A patch of one deleted here is dropped; the push of the deletion follows.
    if (!store[uid]) rejected.push(c);
    return;
  }
  const prevList = old && old.data.list;
  put(me, uid, { type, data: old ? Object.assign(old.data, delta) : delta, date, src });
  const full = store[uid].data;
  if (type === 'ProductList') for (const m of coMembers(uid, me)) copy(m, type, uid, full, delta, date);
  if (type === 'Category') for (const m of partners(me)) if (live(m, uid)) copy(m, type, uid, full, delta, date);
  if (type === 'Product') {
    const targets = coMembers(full.list, me), cat = live(me, full.category);
    for (const m of targets) {
      if (cat && !live(m, full.category)) copy(m, 'Category', full.category, cat.data, {}, date);
      copy(m, type, uid, full, delta, date);
    }
    if (prevList && prevList !== full.list) { // moved out of a list that others see
      for (const m of coMembers(prevList, me)) if (!targets.includes(m) && live(m, uid)) tomb(m, type, uid, date, null);
    }
  }
}

function update(socket, commit) {
  const me = socket.user;
  if (!me || !commit || typeof commit.uid !== 'string') {
    return socket.emit('updateFailed', { message: 'Not authorized' }); // no data: only logged
  }
  const date = stamp(), since = commit.date || '';
  const changes = (Array.isArray(commit.changes) ? commit.changes : [])
    .filter((c) => c && c.delta && typeof c.delta.uid === 'string' && ORDER.includes(c.type));
  const rank = (c) => c.action === 'delete' ? 10 - ORDER.indexOf(c.type) : ORDER.indexOf(c.type);
  const leaving = new Set(changes.filter((c) => c.action === 'delete' && c.type === 'ProductList').map((c) => c.delta.uid));
  const rejected = [];
  for (const c of changes.sort((a, b) => rank(a) - rank(b))) {
    if (c.action === 'update' || c.action === 'delete') apply(me, socket.dev, c, since, date, leaving, rejected);
  }
  publish(date, socket);
  if (rejected.length) {
    return socket.emit('updateFailed', {
      data: { uid: commit.uid, date: commit.date, changes: rejected },
      message: 'Unknown entities: send their full state',
    });
  }
  socket.emit('updateSuccess', { uid: commit.uid, date });
  const store = storeOf(me);
  const out = Object.values(store).filter((e) => (since ? e.date > since : !e.deleted) && e.src !== socket.dev);
  if (out.length) socket.emit('update', { date, changes: out.map(toChange) });
  socket.synced = true; // from now on live pushes can't skip anything this device lacks
}

// Market lists: the page items leave the content out and carry a preview: the list's head and
// its first products under their categories.
const MARKET = data.marketLists || [];
const sku = (uid) => uid.replace(/-/g, '_');
function marketDto(list, withContent) {
  const preview = [];
  let products = 0, body = false;
  for (const l of list.content.split('\n')) {
    if (l.startsWith('#')) body = true;
    else if (body && l.trim() && ++products > 5) continue;
    if (products <= 5) preview.push(l);
  }
  while (preview.length && preview[preview.length - 1].startsWith('#')) preview.pop();
  const dto = { uid: list.uid, name: list.name, price: list.price, currency: list.currency,
    text: list.text || '', preview: preview.join('\n'), itemsQuantity: body ? products : 0 };
  if (list.author) dto.author = list.author;
  if (withContent) dto.content = list.content;
  return dto;
}
const findList = (uid) => MARKET.find((l) => l.uid === uid);

function premiumOf(socket, instance) {
  const email = socket.user || (instance && db.devices[instance.uid]);
  const p = (email && account(email).premium) || (instance && db.devicePremium[instance.uid]);
  return p && p.expiresDate > new Date().toISOString() ? p : null;
}
const addMonths = (time, months) => { const d = new Date(time); d.setUTCMonth(d.getUTCMonth() + months); return d; };
// Records premium until `end`, for the account and for the device.
function grant(socket, instance, productId, end) {
  const premium = { productId, expiresDate: end.toISOString() };
  const email = socket.user || (instance && db.devices[instance.uid]);
  if (email) account(email).premium = premium;
  if (instance && instance.uid) db.devicePremium[instance.uid] = premium;
  persist();
  return premium;
}

const server = http.createServer((req, res) => {
  const send = (code, body, type) => {
    res.writeHead(code, { 'Content-Type': type || 'application/json' });
    res.end(type ? body : JSON.stringify(body));
  };
  if (req.method === 'POST' && req.url.split('?')[0] === '/upload') {
    let bb, saved = null, chunks = [];
    try { bb = Busboy({ headers: req.headers, limits: { files: 1 } }); } catch (e) { return send(400, { message: e.message }); }
    bb.on('error', (e) => send(400, { message: e.message }));
    bb.on('file', (field, stream) => {
      stream.on('data', (d) => chunks.push(d));
      stream.on('end', () => { saved = Buffer.concat(chunks); });
    });
    bb.on('close', () => {
      if (!saved || !saved.length) return send(400, { message: 'No file part' });
      const ext = saved[0] === 0xff && saved[1] === 0xd8 ? '.jpg' : saved.slice(1, 4).toString() === 'PNG' ? '.png' : '.bin';
      const name = crypto.randomBytes(12).toString('hex') + ext;
      fs.mkdirSync(UPLOADS, { recursive: true });
      fs.writeFileSync(path.join(UPLOADS, name), saved);
      send(200, { url: `http://${req.headers.host || `${HOST}:${PORT}`}/uploads/${name}` });
    });
    return req.pipe(bb);
  }
  const m = req.method === 'GET' && /^\/uploads\/([\w-]+\.(jpg|png|bin))$/.exec(req.url.split('?')[0]);
  const file = m && path.join(UPLOADS, m[1]);
  if (file && fs.existsSync(file)) {
    return send(200, fs.readFileSync(file), { jpg: 'image/jpeg', png: 'image/png', bin: 'application/octet-stream' }[m[2]]);
  }
  send(404, { message: 'Not found' });
});
const io = require('socket.io')(server, { serveClient: false });

io.on('connection', (socket) => {
  socket.on('authorization', (a) => {
    a = a || {};
    const email = lower(a.email);
    let token = null;
    if (email && a.googleToken && idTokenEmail(a.googleToken) === email) {
      token = crypto.randomBytes(24).toString('hex');
      account(email).tokens.push(token);
    } else if (email && db.users[email] && a.token && db.users[email].tokens.includes(a.token)) {
      token = a.token;
    }
    if (!token) return socket.emit('authFailed', { name: 'AuthError', message: 'Sign in again' });
    const user = account(email);
    if (a.name) user.name = a.name;
    if (a.imageUrl) user.imageUrl = a.imageUrl;
    socket.user = email;
    socket.synced = false;
    socket.dev = (a.instance && a.instance.uid) || socket.id;
    db.devices[socket.dev] = email;
    persist();
    socket.emit('authSuccess', { token });
    socket.emit('credit', { balance: user.balance }); // the server holds the balance
  });

  socket.on('update', (commit) => update(socket, commit));

  socket.on('invite', (member, list) => {
    const me = socket.user, to = lower(member && member.email);
    if (!me || !to || to === me || !list || typeof list.uid !== 'string') return;
    const date = stamp();
    if (!live(me, list.uid)) put(me, list.uid, { type: 'ProductList', data: clone(list), date, src: socket.dev });
    const share = db.shares[list.uid] || (db.shares[list.uid] = { [me]: 'CONNECTED' });
    if (share[me] !== 'CONNECTED' || share[to] === 'CONNECTED') return publish(date);
    share[to] = 'NOT_CONNECTED';
    const pending = Object.values(db.invitations).find((i) => i.list === list.uid && i.to === to
      && live(to, i.uid) && live(to, i.uid).data.state === 'PENDING');
    const uid = pending ? pending.uid : crypto.randomUUID();
    db.invitations[uid] = { uid, list: list.uid, from: me, to };
    const listName = list.name || live(me, list.uid).data.name || '';
    put(to, uid, { type: 'Invitation', data: { uid, from: { email: me }, listName, state: 'PENDING' }, date, src: null });
    publish(date);
  });

  socket.on('data', (req) => {
    if (!req || typeof req.uid !== 'string') return;
    const q = req.query || {};
    let items = [];
    if (req.type === 'Page' && q.type === 'MarketList') {
      const skip = Math.max(0, q.skip | 0), count = Math.max(0, q.count | 0);
      items = MARKET.filter((l) => !l.lang || l.lang === q.lang).slice(skip, skip + count).map((l) => marketDto(l, false));
    } else if (req.type === 'Members' && typeof q.listUid === 'string') {
      const share = db.shares[q.listUid];
      if (share) items = Object.keys(share).map((email) => ({ email, state: share[email] }));
      else if (socket.user && live(socket.user, q.listUid)) items = [{ email: socket.user, state: 'CONNECTED' }];
    }
    socket.emit('data', { uid: req.uid, items });
  });

  socket.on('consume', (q) => {
    const list = q && findList(q.uid), g = q && q.googlePurchase;
    const bought = g && list && g.productId === sku(list.uid) && g.packageName === PACKAGE
      && (g.purchaseState == null || g.purchaseState === 0); // all that can be checked here
    if (list && (list.price <= 0 || bought)) return socket.emit('consume', [marketDto(list, true)]);
    socket.emit('consumeFailed', { uid: q && q.uid, message: list ? 'The list is not paid for' : 'No such list' });
  });

  socket.on('process', (q) => {
    q = q || {};
    let list = null;
    try {
      // The shared text is sent whole: its first link counts.
      const url = new URL(/https?:\/\/\S+/.exec(String(q.url))[0]), m = /^\/lists\/([0-9a-f-]{36})\/?$/i.exec(url.pathname);
      const own = [socket.handshake.headers.host, `${HOST}:${PORT}`, `localhost:${PORT}`].includes(url.host);
      list = own && m ? findList(m[1].toLowerCase()) : null;
    } catch (e) { /* not a URL */ }
    if (list && list.price <= 0) return socket.emit('consume', [marketDto(list, true)]);
    socket.emit('processFailed', {
      query: Object.assign({}, q, { url: String(q.url || '') }),
      displayMessage: list ? 'This list is sold in the market' : 'This link is not a list of this server',
    });
  });

  socket.on('news', (q) => {
    q = q || {};
    const messages = (data.messages || []).filter((m) => !m.lang || m.lang === q.lang);
    const items = messages.filter((m) => !q.date || m.date > q.date)
      .map((m) => ({ uid: m.uid, subject: m.subject, content: m.content }));
    const date = messages.reduce((d, m) => (m.date > d ? m.date : d), q.date || '1970-01-01T00:00:00.000Z');
    socket.emit('news', { date, items });
  });

  socket.on('status', (instance) => {
    const p = premiumOf(socket, instance);
    const status = {
      subscriptions: data.status.subscriptions.map((s) => ({ id: s.id, credits: s.credits })),
      creditsPerVideo: data.status.creditsPerVideo,
    };
    if (p) status.premium = { isActive: true, expiresDate: p.expiresDate };
    socket.emit('status', status);
  });

  socket.on('subscribe', (q) => {
    q = q || {};
    const pay = q.payment || {}, instance = q.instance;
    const productId = q.productId || pay.productId;
    const plan = data.status.subscriptions.find((s) => s.id === productId);
    const fail = (message) => socket.emit('subscribeFailed', { productId: productId || '', message });
    if (!plan) return fail('Unknown subscription');
    if (pay.type === 'Credit') {
      const email = socket.user || (instance && db.devices[instance.uid]);
      if (!email) return fail('Sign in to pay with credits');
      const user = account(email);
      if (user.balance < plan.credits) return fail('Not enough credits');
      user.balance -= plan.credits;
      const current = premiumOf(socket, instance); // credits extend a running premium
      const start = Math.max(Date.now(), current ? Date.parse(current.expiresDate) : 0);
      socket.emit('subscribe', grant(socket, instance, productId, addMonths(start, plan.months)));
      return socket.emit('credit', { balance: user.balance });
    }
    // A store purchase can't be verified here: only its consistency is checked.
    if (pay.packageName !== PACKAGE || pay.productId !== productId || pay.purchaseState !== 0) {
      return fail('The purchase is not valid');
    }
    const end = addMonths(Number(pay.purchaseTime) || Date.now(), plan.months);
    if (end.getTime() <= Date.now()) return fail('The subscription has expired');
    socket.emit('subscribe', grant(socket, instance, productId, end));
  });

  // A rewarded video adds the credits per video that `status` serves to the signed-in user's balance.
  socket.on('credit', (q) => {
    if (!socket.user) return socket.emit('creditFailed', { message: 'Sign in to earn credits' });
    if (!q || !q.payment || q.payment.type !== 'RewardedVideo') {
      return socket.emit('creditFailed', { message: 'Unknown payment' });
    }
    const user = account(socket.user);
    user.balance += data.status.creditsPerVideo;
    persist();
    socket.emit('credit', { balance: user.balance });
  });
});

server.listen(PORT, HOST, () => console.log(`Sync server stand-in on http://${HOST}:${PORT}/`));
