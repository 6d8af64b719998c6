module imp
open imp/syntax[IntVar]

abstract sig IntVar {}

-- IMP's big-step semantics: an Exec is one executed command, run from the state pre and ending
-- in post; first and second are the runs it rests on.
sig Exec { cmd: Cmd, pre, post: IntVar -> one Int, first, second: lone Exec }

fun val[s: IntVar -> Int, o: IntVar + Int]: Int { (o & IntVar).s + (o & Int) }

fun aval[e: AExp, s: IntVar -> Int]: Int {
	let l = val[s, e.left], r = val[s, e.right] |
		e in Add => plus[l, r] else e in Sub => minus[l, r] else mul[l, r]
}

pred bval[e: BExp, s: IntVar -> Int] {
	let l = val[s, e.left], r = val[s, e.right] {
		e in GEQ => l >= r
		e in NEQ => l != r
		e in LEQ => l <= r
		e in GTH => l > r
		e in EQ => l = r
	}
}

pred runs[e: Exec, c: Cmd, s: IntVar -> Int] { e.cmd = c and e.pre = s }

fact semantics {
	no e: Exec | e in e.^(first + second)
	all e: Exec | let c = e.cmd, s = e.pre {
		c in Skip + AssignE => no e.first + e.second
		c in Skip => e.post = s
		c in AssignE => e.post = s ++ c.lhs -> aval[c.rhs, s]
		c in SComp => runs[e.first, c.cur, s] and runs[e.second, c.next, e.first.post]
			and e.post = e.second.post
		c in Cond => no e.second and (bval[c.cond, s] => runs[e.first, c.then, s]
			else some c.elsen => runs[e.first, c.elsen, s] else no e.first)
		c in Cond => (some e.first => e.post = e.first.post else e.post = s)
		c in While => (bval[c.guard, s] => runs[e.first, c.body, s] and runs[e.second, c, e.first.post]
			and e.post = e.second.post else no e.first + e.second and e.post = s)
	}
}

-- A sample: the program run from pre ends with out in OutLoc.
pred sample[root: Cmd, pre: IntVar -> Int, out: IntVar -> Int] {
	some e: Exec | runs[e, root, pre] and out in e.post
}
